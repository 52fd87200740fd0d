/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginLoader loader;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    public final void init(final Server server, final PluginLoader loader, final File dataFolder, final Logger logger) {
        this.server = server;
        this.loader = loader;
        this.dataFolder = dataFolder;
        this.logger = logger;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginLoader getPluginLoader() {
        return loader;
    }

    public Logger getLogger() {
        return logger;
    }

    public void saveDefaultConfig() {
        final File file = new File(dataFolder, "config.yml");
        if ( file.exists() ) {
            return;
        }
        dataFolder.mkdirs();
        try ( InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml") ) {
            Files.copy(in, file.toPath());
        } catch ( final IOException e ) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Loads once and sets no defaults, whereas Bukkit's getConfig also takes the bundled
     * config.yml as defaults, so a missing key reads as null or empty here.
     */
    public FileConfiguration getConfig() {
        if ( config == null ) {
            try ( Reader reader = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath()) ) {
                config = new FileConfiguration(new Yaml().load(reader));
            } catch ( final IOException e ) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

}

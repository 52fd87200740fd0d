/*
 * BungeeCord entry point for the plug-in. On enable it makes sure config.yml exists in the data
 * folder, copying the one bundled in the jar only on first start, and loads it as YAML. It then
 * builds the shared PluginConfig and constructs the two listeners and the command, each given this
 * plugin. If copying or loading fails, the error is logged and nothing further is set up.
 */
package io.zaldera.archonlist.bungee;

import io.zaldera.archonlist.bungee.commands.CmdArchonList;
import io.zaldera.archonlist.bungee.configurations.ConfigManagerBungee;
import io.zaldera.archonlist.bungee.listeners.ArchonListListener;
import io.zaldera.archonlist.bungee.listeners.ChatListener;
import io.zaldera.archonlist.shared.PluginConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class ArchonListBungee extends Plugin {

    /**
     * Raw YAML tree of config.yml; it is assigned only after a successful load and stays null if
     * loading failed.
     */
    private Configuration config;
    private PluginConfig pluginConfig;

    @Override
    public void onEnable() {
        File file = new File(getDataFolder(), "config.yml");
        try {
            // The data folder is created first because Files.copy does not create missing parent
            // folders. Copying happens only when the file is absent, so a config the owner has
            // edited is never overwritten.
            if (!file.exists()) {
                getDataFolder().mkdirs();
                try (InputStream in = getResourceAsStream("config.yml")) {
                    Files.copy(in, file.toPath());
                }
            }
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not load config.yml", e);
            return;
        }

        pluginConfig = ConfigManagerBungee.generateConfig(this);

        new ArchonListListener(this);
        new ChatListener(this);
        new CmdArchonList(this);
    }

    public Configuration getConfig() {
        return config;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

}

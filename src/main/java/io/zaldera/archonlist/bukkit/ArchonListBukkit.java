/*
 * Bukkit entry point for the plug-in. On enable it copies the bundled config.yml if none exists
 * yet, then builds the shared PluginConfig from it and goes no further when that comes back null.
 * Otherwise it creates the PlaceholderAPI hook, but only when a plugin of that name is loaded, and
 * then constructs the three listeners with this plugin. The listeners can then reach the config
 * and the hook through the getters below.
 */
package io.zaldera.archonlist.bukkit;

import io.zaldera.archonlist.bukkit.configurations.ConfigManagerBukkit;
import io.zaldera.archonlist.bukkit.hooks.ClipPAPIHook;
import io.zaldera.archonlist.bukkit.listeners.ArchonListListener;
import io.zaldera.archonlist.bukkit.listeners.PlayerCommandPreprocessListener;
import io.zaldera.archonlist.bukkit.listeners.ServerCommandListener;
import io.zaldera.archonlist.shared.PluginConfig;

import org.bukkit.plugin.java.JavaPlugin;

public class ArchonListBukkit extends JavaPlugin {

    private PluginConfig pluginConfig;
    /**
     * Stays null when PlaceholderAPI is absent, and also when onEnable returned early, so callers
     * of getClipPAPIHook must allow for null.
     */
    private ClipPAPIHook clipPAPIHook;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        pluginConfig = ConfigManagerBukkit.generateConfig(this);
        // A null config ends onEnable before any listener is constructed, so no command is
        // intercepted from then on.
        if ( pluginConfig == null ) {
            return;
        }

        if ( getServer().getPluginManager().getPlugin("PlaceholderAPI") != null ) {
            clipPAPIHook = new ClipPAPIHook();
        }

        new ArchonListListener(this);
        new PlayerCommandPreprocessListener(this);
        new ServerCommandListener(this);
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public ClipPAPIHook getClipPAPIHook() {
        return clipPAPIHook;
    }

}

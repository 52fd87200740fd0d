/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.plugin;

public interface PluginLoader {

    void disablePlugin(Plugin plugin);

}

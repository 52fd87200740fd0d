/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.plugin;

public interface Plugin {
}

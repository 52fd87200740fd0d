/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}

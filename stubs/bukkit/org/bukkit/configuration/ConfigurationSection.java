/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {

    Set<String> getKeys(boolean deep);

    String getString(String path);

    List<String> getStringList(String path);

    boolean getBoolean(String path);

    ConfigurationSection getConfigurationSection(String path);

}

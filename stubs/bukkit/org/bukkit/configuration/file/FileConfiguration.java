/* Stand-in for the Bukkit API (not served by Maven Central): only what ArchonList calls. */
package org.bukkit.configuration.file;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;

/** YAML values read by SnakeYAML (maps keep the file's order); a section is the map at its path. */
public class FileConfiguration implements Configuration {

    private final Map<?, ?> values;

    public FileConfiguration(final Map<?, ?> values) {
        this.values = values;
    }

    private Object get(final String path) {
        Object value = values;
        for ( final String key : path.split("\\.") ) {
            value = (value instanceof Map) ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @Override
    public Set<String> getKeys(final boolean deep) {
        final Set<String> keys = new LinkedHashSet<>();
        values.keySet().forEach(key -> keys.add(String.valueOf(key)));
        return keys;
    }

    @Override
    public String getString(final String path) {
        final Object value = get(path);
        return (value == null) ? null : value.toString();
    }

    @Override
    public List<String> getStringList(final String path) {
        final List<String> list = new LinkedList<>();
        final Object value = get(path);
        if ( value instanceof List ) {
            ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    @Override
    public boolean getBoolean(final String path) {
        return Boolean.TRUE.equals(get(path));
    }

    @Override
    public ConfigurationSection getConfigurationSection(final String path) {
        final Object value = get(path);
        return (value instanceof Map) ? new FileConfiguration((Map<?, ?>) value) : null;
    }

}

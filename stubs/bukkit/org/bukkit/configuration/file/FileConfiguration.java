/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.configuration.file;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements Configuration {

    private final Map<String, ?> values;

    public FileConfiguration(final Map<String, ?> values) {
        this.values = values;
    }

    private Object get(final String path) {
        Object value = values;
        for ( final String key : path.split("\\.") ) {
            value = (value instanceof Map) ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /**
     * deep is ignored: only this section's direct keys come back, whereas Bukkit with deep true
     * also lists nested paths.
     */
    @Override
    public Set<String> getKeys(final boolean deep) {
        return new LinkedHashSet<>(values.keySet());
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
    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(final String path) {
        final Object value = get(path);
        return (value instanceof Map) ? new FileConfiguration((Map<String, ?>) value) : null;
    }

}

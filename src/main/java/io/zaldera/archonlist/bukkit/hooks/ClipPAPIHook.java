/*
 * Passes text and an optional player to PlaceholderAPI.setPlaceholders and returns the expanded
 * string.
 */
package io.zaldera.archonlist.bukkit.hooks;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class ClipPAPIHook {

    public String replacePlaceholders(final Player player, final String text) {
        return PlaceholderAPI.setPlaceholders(player, text);
    }

}

/* Stand-in for PlaceholderAPI (not served by Maven Central): resolves %player_name% only. */
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(final Player player, final String text) {
        // Only %player_name% is replaced here; PlaceholderAPI itself fills every registered
        // placeholder.
        return ( player == null ) ? text : text.replace("%player_name%", player.getName());
    }

}

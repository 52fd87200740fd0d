/*
 * Assembles the list output for a Bukkit sender in three parts: the configured header lines, one
 * line per rank, then the footer lines. In the header and footer, %online% and %max% are
 * server-wide counts. In a rank line, %online% is the number of players holding that rank's
 * permission and %players% is their joined names. When the PlaceholderAPI hook is present, every
 * line is further expanded for the sender, and the finished lines are handed to an ArchonListEvent
 * rather than sent here.
 */
package io.zaldera.archonlist.bukkit.handlers;

import io.zaldera.archonlist.bukkit.ArchonListBukkit;
import io.zaldera.archonlist.bukkit.events.ArchonListEvent;
import io.zaldera.archonlist.shared.PluginConfig;
import io.zaldera.archonlist.shared.Rank;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListHandlerBukkit {

    public static void displayList(final ArchonListBukkit plugin, final PluginConfig config, final CommandSender sender) {

        // Senders without archonlist.use get only the refusal, and no event is fired.
        if ( !sender.hasPermission("archonlist.use") ) {
            sender.sendMessage(ChatColor.RED + "You don't have permission.");
            return;
        }

        final List<String> messages = new LinkedList<>();

        /* LIST BEFORE */
        config.getListBefore().forEach(message -> {
            // Replace default placeholders.
            message = message
                    .replace("%online%", Integer.toString(plugin.getServer().getOnlinePlayers().size()))
                    .replace("%max%", Integer.toString(plugin.getServer().getMaxPlayers()));

            // PlaceholderAPI Implementation
            if ( plugin.getClipPAPIHook() != null ) {
                if ( sender instanceof Player ) {
                    message = plugin.getClipPAPIHook().replacePlaceholders((Player) sender, message);
                } else {
                    // Non-player senders such as the console have no Player context, so null is
                    // passed to the hook.
                    message = plugin.getClipPAPIHook().replacePlaceholders(null, message);
                }
            }

            messages.add(message);
        });

        /* RANK LOOP! */
        for ( final Rank rank : plugin.getPluginConfig().getRanks() ) {
            final List<String> rankPlayers = new LinkedList<>();

            // Add the playernames for each rank into rankPlayers.
            for ( final Player player : plugin.getServer().getOnlinePlayers() ) {
                if ( !player.hasPermission(rank.getPermission()) ) {
                    continue;
                }

                if ( rank.isUseDisplayName() ) {
                    rankPlayers.add(player.getDisplayName());
                } else {
                    rankPlayers.add(player.getName());
                }
            }

            String names = "";

            // With no matching players, %players% becomes the no-players text and %online% becomes
            // 0.
            if ( rankPlayers.isEmpty() ) {
                names = rank.getNoPlayers();
            } else {
                // Joins the names with the splitter placed only between entries. With splitter ",
                // " and players p1 and p2, the loop gives "p1" and then "p1, p2", and the rank
                // line's %online% becomes 2.
                for ( final String name : rankPlayers ) {
                    if ( StringUtils.isEmpty(names) ) {
                        names += name;
                    } else {
                        names += rank.getSplitter() + name;
                    }
                }

                names = StringUtils.removeEnd(names, rank.getSplitter());
            }

            String line = rank.getFormat()
                    .replace("%online%", Integer.toString(rankPlayers.size()))
                    .replace("%players%", names);

            // PlaceholderAPI Implementation
            if ( plugin.getClipPAPIHook() != null ) {
                if ( sender instanceof Player ) {
                    line = plugin.getClipPAPIHook().replacePlaceholders((Player) sender, line);
                } else {
                    line = plugin.getClipPAPIHook().replacePlaceholders(null, line);
                }
            }

            messages.add(line);
        }

        /* LIST AFTER */
        config.getListAfter().forEach(message -> {
            // Replace default placeholders.
            message = message
                    .replace("%online%", Integer.toString(plugin.getServer().getOnlinePlayers().size()))
                    .replace("%max%", Integer.toString(plugin.getServer().getMaxPlayers()));

            // PlaceholderAPI Implementation
            if ( plugin.getClipPAPIHook() != null ) {
                if ( sender instanceof Player ) {
                    message = plugin.getClipPAPIHook().replacePlaceholders((Player) sender, message);
                } else {
                    message = plugin.getClipPAPIHook().replacePlaceholders(null, message);
                }
            }

            messages.add(message);
        });

        // Delivery happens in ArchonListListener, which handles this event at HIGHEST priority, so
        // listeners at lower priorities run before it.
        plugin.getServer().getPluginManager().callEvent(new ArchonListEvent(sender, messages));
    }

}

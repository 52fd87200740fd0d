/*
 * Builds the proxy-wide player list for a sender who holds archonlist.use and hands it off as an
 * ArchonListEvent instead of sending it directly. The lines come in three blocks: the configured
 * before-lines with %online% and %max% filled in, one line per rank, then the after-lines filled
 * in the same way. Delivery is left to whatever handles the event.
 */
package io.zaldera.archonlist.bungee.handlers;

import io.zaldera.archonlist.bungee.ArchonListBungee;
import io.zaldera.archonlist.bungee.events.ArchonListEvent;
import io.zaldera.archonlist.shared.PluginConfig;
import io.zaldera.archonlist.shared.Rank;

import java.util.LinkedList;
import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

import org.apache.commons.lang.StringUtils;

public class ListHandlerBungee {

    /**
     * A sender without the permission gets only the refusal message, and no event is fired.
     */
    public static void displayList(ArchonListBungee plugin, PluginConfig config, CommandSender sender) {
        if (!sender.hasPermission("archonlist.use")) {
            sender.sendMessage(TextComponent.fromLegacyText("You don't have permission."));
            return;
        }

        List<String> messages = new LinkedList<>();

        config.getListBefore().forEach(line -> {
            // %max% comes from the first listener in the proxy configuration; iterator().next()
            // throws if none is configured.
            line = line.replace("%online%", Integer.toString(plugin.getProxy().getOnlineCount())).replace("%max%", Integer.toString(plugin.getProxy().getConfigurationAdapter().getListeners().iterator().next().getMaxPlayers()));
            messages.add(line);
        });

        // Each rank is checked on its own, so a player holding several rank permissions appears
        // under each of those ranks.
        for (Rank rank : plugin.getPluginConfig().getRanks()) {
            List<String> rankPlayers = new LinkedList<>();

            for (ProxiedPlayer player : plugin.getProxy().getPlayers()) {

                if (!player.hasPermission(rank.getPermission())) {
                    continue;
                }

                if (rank.isUseDisplayName()) {
                    rankPlayers.add(player.getDisplayName());
                } else {
                    rankPlayers.add(player.getName());
                }

            }

            String names = "";

            // Names are joined with the rank's splitter, so players Alex and Sam with splitter ",
            // " give "Alex, Sam". With no players, the rank's noPlayers text takes their place and
            // %online% becomes 0.
            if (rankPlayers.isEmpty()) {
                names += rank.getNoPlayers();
            } else {
                for (String name : rankPlayers) {
                    if (StringUtils.isEmpty(names)) {
                        names += name;
                    } else {
                        names += rank.getSplitter() + name;
                    }
                }

                names = StringUtils.removeEnd(names, rank.getSplitter());
            }

            String rankLine = rank.getFormat().replace("%online%", Integer.toString(rankPlayers.size())).replace("%players%", names);
            messages.add(rankLine);
        }

        config.getListAfter().forEach(line -> {
            line = line.replace("%online%", Integer.toString(plugin.getProxy().getOnlineCount())).replace("%max%", Integer.toString(plugin.getProxy().getConfigurationAdapter().getListeners().iterator().next().getMaxPlayers()));
            messages.add(line);
        });

        plugin.getProxy().getPluginManager().callEvent(new ArchonListEvent(sender, messages));
    }

}

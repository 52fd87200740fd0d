/*
 * Builds the shared PluginConfig from the BungeeCord plugin's configuration, following the Bukkit
 * loader. It reads the command names, the translated header and footer lines from list.before and
 * list.after, and one Rank per key under ranks. Ranks missing a required string are logged and
 * skipped. Unlike the Bukkit loader, an empty command list does not stop the plugin; it falls back
 * to a single "archonlist" entry instead of returning null.
 */
package io.zaldera.archonlist.bungee.configurations;

import io.zaldera.archonlist.bungee.ArchonListBungee;
import io.zaldera.archonlist.shared.PluginConfig;
import io.zaldera.archonlist.shared.Rank;
import io.zaldera.archonlist.shared.utils.ColorCodeUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;

import net.md_5.bungee.config.Configuration;

public class ConfigManagerBungee {

    public static PluginConfig generateConfig(final ArchonListBungee plugin) {
        final Configuration config = plugin.getConfig();
        final Logger logger = plugin.getLogger();

        List<String> commands;
        List<String> listBefore;
        List<String> listAfter;
        final List<Rank> ranks;

        commands = config.getStringList("commands");
        // The fallback keeps commands non-empty, and it builds a fresh list rather than adding to
        // the one the config returned.
        if ( commands.isEmpty() ) {
            logger.severe("You have not set any 'commands' in the config! Using '/archonlist' as a command.");
            commands = new LinkedList<>();
            commands.add("archonlist");
        }

        listBefore = config.getStringList("list.before");
        listBefore = ColorCodeUtil.translate(listBefore);

        listAfter = config.getStringList("list.after");
        listAfter = ColorCodeUtil.translate(listAfter);

        ranks = new LinkedList<>();
        // getKeys on this section yields the direct keys under ranks. Each key becomes one Rank,
        // and a lambda return skips only that rank.
        config.getSection("ranks").getKeys()
                .forEach(rank -> {
                    // The explicit null default makes a missing key read as null, so
                    // Optional.ofNullable marks it absent and the rank is skipped with a log line.
                    Optional<String> format = Optional.ofNullable(config.getString("ranks." + rank + ".format", null));
                    if ( !format.isPresent() ) {
                        logger.severe("The rank '" + rank + "' has no 'format' value present! Skipping rank.");
                        return;
                    }
                    format = Optional.of(ColorCodeUtil.translate(format.get()));

                    Optional<String> splitter = Optional.ofNullable(config.getString("ranks." + rank + ".splitter", null));
                    if ( !splitter.isPresent() ) {
                        logger.severe("The rank '" + rank + "' has no 'splitter' value present! Skipping rank.");
                        return;
                    }
                    splitter = Optional.of(ColorCodeUtil.translate(splitter.get()));

                    Optional<String> noPlayers = Optional.ofNullable(config.getString("ranks." + rank + ".no-players", null));
                    if ( !noPlayers.isPresent() ) {
                        logger.severe("The rank '" + rank + "' doesn't have a 'no-players' value present! Skipping rank.");
                        return;
                    }
                    noPlayers = Optional.of(ColorCodeUtil.translate(noPlayers.get()));

                    // The permission is stored as written and is not passed through translate like
                    // the displayed strings.
                    Optional<String> permission = Optional.ofNullable(config.getString("ranks." + rank + ".permission", null));
                    if ( !permission.isPresent() ) {
                        logger.severe("The rank '" + rank + "' has no 'permission' value present! Skipping rank,");
                        return;
                    }

                    // use-display-name is optional, and a missing value reads as false.
                    final boolean useDisplayName = config.getBoolean("ranks." + rank + ".use-display-name");

                    ranks.add(
                            new Rank(
                                    rank,
                                    format.get(),
                                    splitter.get(),
                                    noPlayers.get(),
                                    permission.get(),
                                    useDisplayName
                            )
                    );
                });

        return new PluginConfig(commands, listBefore, listAfter, ranks);
    }

}

/*
 * Shared fixture for both hosts' tests. It holds a sample config, the player arguments for the
 * simulated servers, the exact listing that config should produce, and a helper that places the
 * config in ArchonList's data folder.
 */
package io.zaldera.archonlist;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The config, players and list that the tests of both hosts use. */
public class SampleConfig {

    /**
     * Two command names, a header and footer around the list, and two ranks. Only admins use
     * display names, and each rank is tied to its own permission.
     */
    public static final String CONFIG = "commands: [list, who]\n"
            + "list: {before: ['&6%online%/%max% %player_name%'], after: ['&7end']}\n"
            + "ranks:\n"
            + "  admins: {format: '&cAdmins %online%: %players%', splitter: ' & ', no-players: none, permission: rank.admin, use-display-name: true}\n"
            + "  players: {format: 'Players %online%: %players%', splitter: ' & ', no-players: none, permission: rank.player}\n";
    /**
     * Each entry is name:display name:permissions, as BukkitServer and BungeeProxy split it. Bob's
     * empty display name falls back to "bob", and dave has rank.player but not archonlist.use.
     */
    public static final String[] PLAYERS = {"alice:Al:archonlist.use,rank.admin", "bob::archonlist.use,rank.player", "dave::rank.player"};

    /**
     * Expected output for CONFIG as printed to sender name. There are three players online of 20.
     * Alice, the only holder of rank.admin, is shown as Al because admins use display names. Bob
     * and dave are joined by " & ". playerName is whatever %player_name% becomes, which stays
     * literal unless PlaceholderAPI fills it.
     */
    public static String list(final String name, final String playerName) {
        return "[" + name + "] \u00a763/20 " + playerName + "\n"
                + "[" + name + "] \u00a7cAdmins 1: Al\n"
                + "[" + name + "] Players 2: bob & dave\n"
                + "[" + name + "] \u00a77end\n";
    }

    public static void write(final File plugins, final String config) throws IOException {
        // A null config writes nothing, so the plug-in falls back to copying its bundled
        // config.yml on start.
        if ( config != null ) {
            new File(plugins, "ArchonList").mkdirs();
            Files.write(new File(plugins, "ArchonList/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
    }

}

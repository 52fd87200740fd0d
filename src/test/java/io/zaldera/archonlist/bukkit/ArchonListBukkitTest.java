/*
 * Runs the Bukkit plug-in inside an in-process BukkitServer and compares what senders receive and
 * what the logger prints with expected text. Each test writes a config (or none), starts a server
 * with 20 slots, the sample players and optional extras, and feeds it command lines. It then reads
 * the whole output buffer. One listener shows how another plugin can cancel or rewrite the list
 * through ArchonListEvent.
 */
package io.zaldera.archonlist.bukkit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static io.zaldera.archonlist.SampleConfig.CONFIG;
import static io.zaldera.archonlist.SampleConfig.PLAYERS;
import static io.zaldera.archonlist.SampleConfig.list;

import io.zaldera.archonlist.SampleConfig;
import io.zaldera.archonlist.bukkit.events.ArchonListEvent;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.BukkitServer;

public class ArchonListBukkitTest {

    @TempDir
    File plugins;

    /**
     * Both the senders' messages and the plug-in's log go to this buffer, and send returns
     * everything written so far, not just the latest command's output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private BukkitServer start(final String config, final String... extra) throws Exception {
        SampleConfig.write(plugins, config);
        // The arguments are the plugins folder, 20 max players, the sample players, then extras
        // such as --papi. When there are no extras the line ends in a space, and String.split
        // drops the trailing empty piece, so no blank player is created.
        return new BukkitServer(new PrintStream(out, true, "UTF-8"), (plugins + " 20 " + String.join(" ", PLAYERS) + " " + String.join(" ", extra)).split(" "));
    }

    private String send(final BukkitServer server, final String input) throws Exception {
        server.readCommands(new BufferedReader(new StringReader(input)));
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void firstStartWritesTheDefaultConfig() throws Exception {
        // No config is written, so the bundled default is copied. Only its header line is checked,
        // with 3 online of 20.
        final String output = send(start(null), "alice /list\n");

        assertTrue(new File(plugins, "ArchonList/config.yml").isFile());
        assertTrue(output.startsWith("[alice] \u00a76There are \u00a7e3\u00a76 of \u00a7e20\u00a76 players online:\n"), output);
    }

    @Test
    void playerCommandShowsTheRanksAndLeavesOtherCommands() throws Exception {
        // "/LIST x" still shows the list despite the upper case and the extra argument, while
        // "/help" is left alone and gets the server's unknown-command reply. %player_name% stays
        // literal because PlaceholderAPI is not loaded.
        assertEquals(list("alice", "%player_name%") + "[alice] Unknown command. Type \"/help\" for help.\n",
                send(start(CONFIG), "alice /LIST x\nalice /help\n"));
    }

    @Test
    void consoleCommandShowsTheList() throws Exception {
        // The console uses the second command name, "who", without a leading slash.
        assertEquals(list("CONSOLE", "%player_name%"), send(start(CONFIG), "CONSOLE who\n"));
    }

    @Test
    void placeholderApiFillsTheAskingPlayer() throws Exception {
        // --papi registers a plugin named PlaceholderAPI, so the hook is created and %player_name%
        // becomes the asking player, bob.
        assertEquals(list("bob", "bob"), send(start(CONFIG, "--papi"), "bob /list\n"));
    }

    @Test
    void anotherPluginCancelsOrChangesTheList() throws Exception {
        final BukkitServer server = start(CONFIG);
        // Registered with no owning plugin; BukkitServer only records the pair.
        server.registerEvents(new OtherPlugin(), null);

        // Nothing is expected for bob, not even the unknown-command reply, so his command stays
        // cancelled even though his list event was. Alice receives only the replaced line.
        assertEquals("[alice] changed\n", send(server, "bob /list\nalice /list\n"));
    }

    public static class OtherPlugin implements Listener {

        /**
         * LOW runs before handlers at the default NORMAL priority.
         */
        @EventHandler(priority = EventPriority.LOW)
        public void onArchonList(final ArchonListEvent event) {
            // The list is cancelled for bob only, but the lines are replaced for everyone, which
            // alice's output confirms.
            event.setCancelled(event.getSender().getName().equals("bob"));
            event.getMessages().clear();
            event.getMessages().add("changed");
        }

    }

    @Test
    void playerWithoutPermissionIsRefused() throws Exception {
        // Dave is online and holds rank.player but lacks archonlist.use, so he gets only the red
        // refusal.
        assertEquals("[dave] \u00a7cYou don't have permission.\n", send(start(CONFIG), "dave /list\n"));
    }

    @Test
    void emptyCommandsDisableThePlugin() throws Exception {
        // With an empty commands list, the plug-in logs the error and disables itself. "list" then
        // reaches no ArchonList listener and falls through to the unknown-command reply.
        assertEquals("[SEVERE] [ArchonList] You have not set any 'commands' in the config! Disabling plugin.\n"
                + "[CONSOLE] Unknown command. Type \"/help\" for help.\n",
                send(start(CONFIG.replace("list, who", "")), "CONSOLE list\n"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"format", "splitter", "no-players", "permission"})
    void rankMissingAKeyIsSkipped(final String key) throws Exception {
        // Removes the first "key: value, " pair, which for each of these four keys lies in the
        // admins rank. Skipping it must log an error naming admins and drop that rank from the
        // list, while the header, the Players line and the footer remain.
        final String output = send(start(CONFIG.replaceFirst(key + ": [^,]*, ", "")), "CONSOLE list\n");

        assertTrue(output.startsWith("[SEVERE] [ArchonList] The rank 'admins' "), output);
        assertTrue(output.endsWith("[CONSOLE] \u00a763/20 %player_name%\n[CONSOLE] Players 2: bob & dave\n[CONSOLE] \u00a77end\n"), output);
    }

}

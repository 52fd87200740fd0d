/*
 * Integration tests for the BungeeCord build, run against the real plug-in jar. Each test prepares
 * a fresh plugins folder and writes the given config, or none. It then runs BungeeProxy with 20
 * slots and the sample players, pipes the command lines to its standard input and collects
 * everything printed. Standard error is merged into the output, and the output also holds the
 * proxy's own log. For that reason, most checks look for the expected text anywhere rather than
 * comparing the whole output.
 */
package io.zaldera.archonlist.bungee;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static io.zaldera.archonlist.SampleConfig.CONFIG;

import io.zaldera.archonlist.SampleConfig;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Runs the stand-in proxy on the packaged jar in a JVM of its own, as the README does. */
class ArchonListBungeeIT {

    @TempDir
    File plugins;

    private String run(String config, String input) throws Exception {
        // The archonlist.jar system property must name the packaged jar. Files.copy fails if the
        // target exists, which a fresh TempDir per test avoids.
        Files.copy(new File(System.getProperty("archonlist.jar")).toPath(), new File(plugins, "archonlist.jar").toPath());
        SampleConfig.write(plugins, config);
        // The command line is later split on single spaces, so the Java home, class path and
        // plugins folder must contain no spaces.
        String command = System.getProperty("java.home") + "/bin/java -cp " + System.getProperty("java.class.path")
                + " standin.BungeeProxy " + plugins + " 20 " + String.join(" ", SampleConfig.PLAYERS);
        Process process = new ProcessBuilder(command.split(" ")).redirectErrorStream(true).start();
        // Closing standard input after writing lets the proxy's read loop hit end of input. The
        // process can then finish, and the read below reaches the end of its output.
        try (OutputStream stdin = process.getOutputStream()) {
            stdin.write(input.getBytes(StandardCharsets.UTF_8));
        }
        // With \A as the delimiter, next() returns everything up to the end of the stream. Empty
        // output has no token, hence the empty string.
        try (Scanner output = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return output.hasNext() ? output.next() : "";
        }
    }

    static String list(String name) {
        // On the proxy, the uncoloured Players line is printed with a leading §f, so the shared
        // expected list is adjusted for that one line. The header, Admins and footer lines already
        // start with a colour code.
        return SampleConfig.list(name, "%player_name%").replace("] Players", "] \u00a7fPlayers");
    }

    @Test
    void firstStartWritesTheDefaultConfig() throws Exception {
        String output = run(null, "bob /list\n");

        assertTrue(new File(plugins, "ArchonList/config.yml").isFile());
        assertTrue(output.contains("[bob] \u00a76There are \u00a7e3\u00a76 of \u00a7e20\u00a76 players online:\n"), output);
    }

    @Test
    void playerCommandShowsTheRanksAndLeavesOtherChat() throws Exception {
        // "alice hello" is plain chat and prints nothing. "/help" is not the plug-in's, so it gets
        // the proxy's unknown-command line right after the list.
        String output = run(CONFIG, "alice /LIST x\nalice hello\nalice /help\n");

        assertTrue(output.contains(list("alice") + "[alice] Unknown command. Type \"/help\" for help.\n"), output);
    }

    @Test
    void archonListCommandShowsTheList() throws Exception {
        // The console without a slash and a player using mixed case both reach the plug-in's own
        // archonlist command, and each gets a full list.
        String output = run(CONFIG, "CONSOLE archonlist\nbob /ArchonList\n");

        assertTrue(output.contains(list("CONSOLE") + list("bob")), output);
    }

    @Test
    void playerWithoutPermissionIsRefused() throws Exception {
        String output = run(CONFIG, "dave /list\n");

        // On the proxy the refusal line arrives with a §f prefix, where the Bukkit host shows it
        // in red.
        assertTrue(output.endsWith("[dave] \u00a7fYou don't have permission.\n"), output);
    }

    @Test
    void emptyCommandsFallBackToArchonList() throws Exception {
        // With no commands configured, the plug-in logs that it falls back to /archonlist. /list
        // is then unknown, while /archonlist still shows the list.
        String output = run(CONFIG.replace("list, who", ""), "bob /list\nbob /archonlist\n");

        assertTrue(output.contains("[SEVERE] [ArchonList] You have not set any 'commands' in the config! Using '/archonlist' as a command."), output);
        assertTrue(output.contains("[bob] Unknown command. Type \"/help\" for help.\n" + list("bob")), output);
    }

    @ParameterizedTest
    @ValueSource(strings = {"format", "splitter", "no-players", "permission"})
    void rankMissingAKeyIsSkipped(String key) throws Exception {
        // Same removal of one admins key as on Bukkit. The Admins line must be absent entirely,
        // while the Players line is still printed.
        String output = run(CONFIG.replaceFirst(key + ": [^,]*, ", ""), "CONSOLE archonlist\n");

        assertTrue(output.contains("[SEVERE] [ArchonList] The rank 'admins' "), output);
        assertFalse(output.contains("Admins"), output);
        assertTrue(output.contains("[CONSOLE] \u00a7fPlayers 2: bob & dave\n"), output);
    }

}

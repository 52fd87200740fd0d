/*
 * Stand-in for a Bukkit server: loads the plug-in named by plugin.yml and feeds it commands from standard
 * input ("NAME /command" from a player, "CONSOLE command"); prints what a sender receives as "[NAME] message".
 * Arguments: <plugins folder> <max players> [--papi] [name[:display name[:permission,...]] ...]
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.AbstractMap.SimpleEntry;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class BukkitServer implements Server, PluginManager, PluginLoader {

    private final PrintStream out;
    private final int maxPlayers;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new StandInSender("CONSOLE", null);
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public static void main(final String[] args) throws Exception {
        new BukkitServer(System.out, args).readCommands(new BufferedReader(new InputStreamReader(System.in)));
    }

    public BukkitServer(final PrintStream out, final String[] args) throws Exception {
        this.out = out;
        this.maxPlayers = Integer.parseInt(args[1]);
        for ( final String arg : Arrays.asList(args).subList(2, args.length) ) {
            if ( arg.equals("--papi") ) {
                plugins.put("PlaceholderAPI", new Plugin() { });
                continue;
            }
            final String[] parts = arg.split(":", 3);
            players.put(parts[0], new StandInPlayer(parts[0], (parts.length > 1 && !parts[1].isEmpty()) ? parts[1] : parts[0],
                    new HashSet<>(Arrays.asList((parts.length > 2) ? parts[2].split(",") : new String[0]))));
        }

        final Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        final String name = description.get("name").toString();
        final JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).newInstance();
        final Logger logger = new Logger(name, null) {
            @Override
            public void log(final LogRecord record) {
                out.println("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }
        };
        plugin.init(this, this, new File(args[0], name), logger);
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public void readCommands(final BufferedReader in) throws IOException {
        String line;
        while ( (line = in.readLine()) != null ) {
            final String[] parts = line.split(" ", 2);
            final CommandSender sender = parts[0].equals("CONSOLE") ? console : players.get(parts[0]);
            if ( sender == null || parts.length < 2 ) {
                out.println("Give a line as NAME /command or CONSOLE command.");
                continue;
            }
            final Event event = (sender instanceof Player) ? new PlayerCommandPreprocessEvent((Player) sender, parts[1]) : new ServerCommandEvent(sender, parts[1]);
            callEvent(event);
            // Any command left uncancelled is answered as unknown; a real Bukkit server would
            // first dispatch it to registered commands.
            if ( !((Cancellable) event).isCancelled() ) {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        }
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public int getMaxPlayers() {
        return maxPlayers;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Plugin getPlugin(final String name) {
        return plugins.get(name);
    }

    /**
     * Accepts a null plugin, as the tests pass, and does not check that it is enabled; Bukkit
     * rejects both.
     */
    @Override
    public void registerEvents(final Listener listener, final Plugin plugin) {
        listeners.put(listener, plugin);
    }

    @Override
    public void callEvent(final Event event) {
        listeners.keySet().stream()
                .flatMap(listener -> Arrays.stream(listener.getClass().getMethods())
                        .filter(method -> method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
                        .map(method -> new SimpleEntry<>(listener, method)))
                .sorted(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()))
                .forEach(handler -> {
                    if ( handler.getValue().getAnnotation(EventHandler.class).ignoreCancelled() && (event instanceof Cancellable) && ((Cancellable) event).isCancelled() ) {
                        return;
                    }
                    // A handler's exception escapes wrapped in IllegalStateException and skips the
                    // remaining handlers, whereas Bukkit logs it and calls the rest.
                    try {
                        handler.getValue().invoke(handler.getKey(), event);
                    } catch ( final ReflectiveOperationException e ) {
                        throw new IllegalStateException(e);
                    }
                });
    }

    /**
     * onDisable is never called, and the plugin is removed from getPlugin, which in Bukkit still
     * returns a disabled plugin.
     */
    @Override
    public void disablePlugin(final Plugin plugin) {
        listeners.values().removeIf(owner -> owner == plugin);
        plugins.values().remove(plugin);
    }

    private class StandInSender implements CommandSender {

        private final String name;
        private final Set<String> permissions;

        StandInSender(final String name, final Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(final String message) {
            out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(final String permission) {
            return permissions == null || permissions.contains(permission);
        }

        @Override
        public String getName() {
            return name;
        }

    }

    private class StandInPlayer extends StandInSender implements Player {

        private final String displayName;

        StandInPlayer(final String name, final String displayName, final Set<String> permissions) {
            super(name, permissions);
            this.displayName = displayName;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

    }

}

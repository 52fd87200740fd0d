/*
 * Stand-in for the BungeeCord proxy, on the real API: loads the plug-in jars in the plugins folder and feeds them
 * standard input ("NAME text" is a player's chat, "CONSOLE command"); prints what a sender receives as "[NAME] message".
 * Arguments: <plugins folder> <max players> [name[:display name[:permission,...]] ...]
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ListenerInfo;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeProxy extends ProxyServer {

    private final Logger logger = Logger.getLogger("BungeeProxy");
    private final File pluginsFolder;
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private final CommandSender console = sender(CommandSender.class, "CONSOLE", "CONSOLE", null);
    private final ConfigurationAdapter adapter;
    /**
     * Every ProxyConfig method answers false here instead of reading the proxy's config.yml.
     */
    private final ProxyConfig config = implement(ProxyConfig.class, (self, method, args) -> false);
    private final PluginManager pluginManager;

    public static void main(String[] args) throws IOException {
        // Log lines show only level and message, without the time BungeeCord's console prints.
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        BungeeProxy proxy = new BungeeProxy(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            proxy.handle(line);
        }
    }

    public BungeeProxy(String[] args) {
        ProxyServer.setInstance(this);
        pluginsFolder = new File(args[0]);
        // A single listener whose max players is args[1]; BungeeCord would read its listeners from
        // its own config.
        ListenerInfo listener = new ListenerInfo(null, "", Integer.parseInt(args[1]), 0, Collections.emptyList(), false, Collections.emptyMap(), "", false, false, 0, false, false);
        adapter = implement(ConfigurationAdapter.class, (self, method, a) -> Collections.singleton(listener));
        for (String arg : Arrays.asList(args).subList(2, args.length)) {
            String[] parts = arg.split(":", 3);
            String displayName = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : parts[0];
            players.put(parts[0], sender(ProxiedPlayer.class, parts[0], displayName, new HashSet<>(Arrays.asList(parts.length > 2 ? parts[2].split(",") : new String[0]))));
        }

        pluginManager = new PluginManager(this);
        pluginManager.detectPlugins(pluginsFolder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    private void handle(String line) {
        String[] parts = line.split(" ", 2);
        ProxiedPlayer player = players.get(parts[0]);
        if (parts.length < 2 || (player == null && !parts[0].equals("CONSOLE"))) {
            System.out.println("Give a line as NAME text or CONSOLE command.");
        } else if (player == null) {
            if (!pluginManager.dispatchCommand(console, parts[1])) {
                console.sendMessage("Command not found");
            }
        } else {
            // BungeeCord would forward plain chat and commands no plugin handles to the backend
            // server. Here chat is dropped, and an undispatched command gets the unknown-command
            // line.
            ChatEvent event = pluginManager.callEvent(new ChatEvent(player, null, parts[1]));
            if (!event.isCancelled() && event.isCommand() && !pluginManager.dispatchCommand(player, parts[1].substring(1))) {
                player.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        }
    }

    private static <T> T implement(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(BungeeProxy.class.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static <T extends CommandSender> T sender(Class<T> type, String name, String displayName, Set<String> permissions) {
        return implement(type, (self, method, args) -> {
            switch (method.getName()) {
                case "getName":
                case "toString":
                    return name;
                case "getDisplayName":
                    return displayName;
                case "hasPermission":
                    return permissions == null || permissions.contains(args[0]);
                // Printed instead of sent to a client. The message is taken from the last
                // argument, so overloads that begin with a ChatMessageType also work.
                case "sendMessage":
                    Object message = args[args.length - 1];
                    System.out.println("[" + name + "] " + (message instanceof BaseComponent[] ? BaseComponent.toLegacyText((BaseComponent[]) message)
                            : message instanceof BaseComponent ? ((BaseComponent) message).toLegacyText() : message));
                    return null;
                // Any other method, such as getUniqueId or getServer, answers null here.
                default:
                    return null;
            }
        });
    }

    @Override public Logger getLogger() { return logger; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
    @Override public int getOnlineCount() { return players.size(); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return adapter; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    @Override public CommandSender getConsole() { return console; }
    @Override public ProxyConfig getConfig() { return config; }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }

    // The rest of the proxy, which ArchonList does not use, stays empty.
    @Override public String getName() { return "BungeeProxy"; }
    @Override public String getVersion() { return "stand-in"; }
    @Override public String getTranslation(String name, Object... args) { return name; }
    @Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    @Override public Map<String, ServerInfo> getServers() { return Collections.emptyMap(); }
    @Override public ServerInfo getServerInfo(String name) { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    @Override public void stop() { }
    @Override public void stop(String reason) { }
    @Override public void registerChannel(String channel) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public Collection<String> getChannels() { return Collections.emptySet(); }
    @Override public String getGameVersion() { return ""; }
    @Override public int getProtocolVersion() { return 0; }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    @Override public TaskScheduler getScheduler() { return null; }
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    @Override public Collection<ProxiedPlayer> matchPlayer(String partialName) { return Collections.emptySet(); }
    @Override public Title createTitle() { return null; }
    @Override public Unsafe unsafe() { return null; }

}

/*
 * Intercepts chat commands on the proxy. When the first word matches one of the configured command
 * names, ignoring case, it cancels the command and shows the player list instead. The
 * configuration is fetched once in the constructor and reused for every event.
 */
package io.zaldera.archonlist.bungee.listeners;

import io.zaldera.archonlist.bungee.ArchonListBungee;
import io.zaldera.archonlist.bungee.handlers.ListHandlerBungee;
import io.zaldera.archonlist.shared.PluginConfig;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class ChatListener implements Listener {

    private ArchonListBungee plugin;
    private PluginConfig config;

    public ChatListener(ArchonListBungee plugin) {
        this.plugin = plugin;

        plugin.getProxy().getPluginManager().registerListener(plugin, this);
        config = plugin.getPluginConfig();
    }


    @EventHandler
    public void onChat(ChatEvent event) {
        if (event.getMessage() == null || !event.isCommand()) {
            return;
        }

        Connection connection = event.getSender();
        // Only connections that are also command senders, such as players, are handled; any other
        // connection passes through untouched.
        if(!(connection instanceof CommandSender)){
            return;
        }
        CommandSender sender = (CommandSender) connection;
        // Command label without the leading slash and arguments
        String message = event.getMessage().replaceFirst("/", "").split(" ")[0];
        for (String command : config.getCommands()) {
            if (message.equalsIgnoreCase(command)) {
                // Cancelling keeps the command from reaching the backend server. For example,
                // "/List all" becomes "List", which matches a configured "list".
                event.setCancelled(true);
                ListHandlerBungee.displayList(plugin, config, sender);
                return;
            }
        }

    }

}

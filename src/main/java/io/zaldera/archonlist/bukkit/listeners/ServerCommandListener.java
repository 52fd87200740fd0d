/*
 * Applies the same first-word matching as the player listener to commands from non-player senders
 * such as the console, which arrive through ServerCommandEvent.
 */
package io.zaldera.archonlist.bukkit.listeners;

import io.zaldera.archonlist.bukkit.ArchonListBukkit;
import io.zaldera.archonlist.bukkit.handlers.ListHandlerBukkit;
import io.zaldera.archonlist.shared.PluginConfig;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerCommandEvent;

public class ServerCommandListener implements Listener {

    private ArchonListBukkit plugin;
    private PluginConfig config;

    public ServerCommandListener(final ArchonListBukkit plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

        this.plugin = plugin;
        // The config is captured once at construction, as in the player listener.
        this.config = plugin.getPluginConfig();
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onServerCommand(final ServerCommandEvent event) {

        if ( event.getCommand() == null ) {
            return;
        }

        final CommandSender sender = event.getSender();
        // Works with or without a leading slash: both "list" and "/list" yield "list" before the
        // case-insensitive comparison.
        final String message = event.getCommand().replaceFirst("/", "").split(" ")[0];

        for ( final String command : config.getCommands() ) {
            if ( message.equalsIgnoreCase(command) ) {
                // LOW priority lets this cancel the event before normal-priority listeners see it,
                // and the return stops further matching after one list is shown.
                event.setCancelled(true);
                ListHandlerBukkit.displayList(plugin, config, sender);
                return;
            }
        }
    }

}

/*
 * Sends each line carried by an ArchonListEvent to that event's sender, and registers itself with
 * the plugin manager on construction.
 */
package io.zaldera.archonlist.bukkit.listeners;

import io.zaldera.archonlist.bukkit.ArchonListBukkit;
import io.zaldera.archonlist.bukkit.events.ArchonListEvent;

import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class ArchonListListener implements Listener {

    public ArchonListListener(final ArchonListBukkit plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    /**
     * HIGHEST priority runs after lower-priority listeners, and ignoreCancelled means nothing is
     * sent once the event is cancelled. A null sender or a null message list also sends nothing.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onArchonList(final ArchonListEvent event) {
        if ( (event.getSender() == null) || (event.getMessages() == null) ) {
            return;
        }

        final CommandSender sender = event.getSender();
        event.getMessages().forEach(sender::sendMessage);
    }
}

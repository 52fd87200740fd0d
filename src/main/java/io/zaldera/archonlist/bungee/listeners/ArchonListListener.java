/*
 * Sends the lines carried by an ArchonListEvent to its sender, one chat message per line, after
 * parsing legacy colour codes. The listener registers itself with the proxy plugin manager when it
 * is constructed.
 */
package io.zaldera.archonlist.bungee.listeners;

import io.zaldera.archonlist.bungee.ArchonListBungee;
import io.zaldera.archonlist.bungee.events.ArchonListEvent;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class ArchonListListener implements Listener {


    public ArchonListListener(ArchonListBungee plugin) {
        plugin.getProxy().getPluginManager().registerListener(plugin, this);
    }


    /**
     * HIGHEST makes this handler run after handlers at lower priorities, so they can cancel the
     * event first. A cancelled event, a null sender or a null list produces no output.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onArchonList(ArchonListEvent event) {
        if (event.isCancelled() || event.getSender() == null || event.getMessages() == null) {
            return;
        }

        CommandSender sender = event.getSender();

        for (String message : event.getMessages()) {
            sender.sendMessage(TextComponent.fromLegacyText(message));
        }

    }

}

/*
 * Cancellable BungeeCord event carrying a sender and its message lines; listeners may cancel it or
 * edit the list in place, since the list is kept by reference. BungeeCord events need no handler
 * list, so unlike the Bukkit event this one has none.
 */
package io.zaldera.archonlist.bungee.events;

import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Cancellable;
import net.md_5.bungee.api.plugin.Event;

public class ArchonListEvent extends Event implements Cancellable {

    private CommandSender sender;
    private List<String> messages;
    private boolean cancelled;

    public ArchonListEvent(CommandSender sender, List<String> messages) {
        this.sender = sender;
        this.messages = messages;
    }

    public CommandSender getSender() {
        return sender;
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}

/*
 * Cancellable Bukkit event that hands a sender and the lines meant for it to other plugins'
 * handlers. The list is kept as passed, not copied, so a handler that clears or refills it changes
 * what is read through getMessages afterwards. HANDLERS is one static list returned by both
 * getHandlers and getHandlerList, the static pair Bukkit expects on every event class.
 */
package io.zaldera.archonlist.bukkit.events;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ArchonListEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();

    private CommandSender sender;
    private List<String> messages;
    private boolean cancelled;

    public ArchonListEvent(final CommandSender sender, final List<String> messages) {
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
    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}

/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();

}

/* Stand-in for the Bukkit API (not served by Maven Central): only what ArchonList calls. */
package org.bukkit.event;

/** The stand-in server keeps the registered handlers itself; an event only names its list. */
public class HandlerList {
}

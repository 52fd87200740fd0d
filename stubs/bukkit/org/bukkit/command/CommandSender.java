/* Stand-in for the Bukkit API (not served by Maven Central): only what ArchonList calls. */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();

}

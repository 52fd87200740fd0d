/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    String getDisplayName();

}

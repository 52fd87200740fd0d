/* Stand-in for the Bukkit API: only what ArchonList calls. */
package org.bukkit;

public enum ChatColor {

    RED;

    @Override
    public String toString() {
        return "\u00a7c";
    }

}

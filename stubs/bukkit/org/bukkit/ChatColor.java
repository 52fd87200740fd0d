/* Stand-in for the Bukkit API (not served by Maven Central): only what ArchonList calls. */
package org.bukkit;

public enum ChatColor {

    RED('c');

    private final char code;

    ChatColor(final char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

}

/*
 * Intercepts player commands whose first word matches a configured command name and shows the list
 * instead of letting the server run them.
 */
package io.zaldera.archonlist.bukkit.listeners;

import io.zaldera.archonlist.bukkit.ArchonListBukkit;
import io.zaldera.archonlist.bukkit.handlers.ListHandlerBukkit;
import io.zaldera.archonlist.shared.PluginConfig;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocessListener implements Listener {

    private ArchonListBukkit plugin;
    private PluginConfig config;

    public PlayerCommandPreprocessListener(final ArchonListBukkit plugin) {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

        this.plugin = plugin;
        // The PluginConfig is read once here, so this listener keeps the instance that existed
        // when it was built.
        this.config = plugin.getPluginConfig();
    }

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onPlayerCommandPreprocess(final PlayerCommandPreprocessEvent event) {

        if ( event.getMessage() == null ) {
            return;
        }

        final Player sender = event.getPlayer();
        // Strips the first '/' and keeps the first word, so "/List all" becomes "List", which
        // matches a configured "list" case-insensitively. Configured names are therefore written
        // without the slash.
        final String message = event.getMessage().replaceFirst("/", "").split(" ")[0];

        for ( final String command : config.getCommands() ) {
            if ( message.equalsIgnoreCase(command) ) {
                // Cancelling stops the server from also running or rejecting the command, and the
                // return ends the loop after one list.
                event.setCancelled(true);
                ListHandlerBukkit.displayList(plugin, config, sender);
                return;
            }
        }
    }

}

/*
 * Registers a BungeeCord proxy command named archonlist and answers each use by building the list
 * through ListHandlerBungee.
 */
package io.zaldera.archonlist.bungee.commands;

import io.zaldera.archonlist.bungee.ArchonListBungee;
import io.zaldera.archonlist.bungee.handlers.ListHandlerBungee;
import io.zaldera.archonlist.shared.PluginConfig;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class CmdArchonList extends Command {

    private ArchonListBungee plugin;
    private PluginConfig config;

    public CmdArchonList(final ArchonListBungee plugin) {
        super("archonlist");

        // Registration happens in the constructor, so creating the object is enough to make the
        // command live. The config is captured once, just after registration.
        plugin.getProxy().getPluginManager().registerCommand(plugin, this);

        this.plugin = plugin;
        this.config = plugin.getPluginConfig();
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {

        if ( sender == null ) {
            return;
        }

        ListHandlerBungee.displayList(plugin, config, sender);

    }

}

/*
 * Holds the list settings: the command names that trigger the list, the lines shown before and
 * after the rank lines, and the ranks in display order. The lists are stored as passed in, not
 * copied, and there are no setters.
 */
package io.zaldera.archonlist.shared;

import java.util.List;

public class PluginConfig {

    private List<String> commands;
    private List<String> listBefore;
    private List<String> listAfter;

    private List<Rank> ranks;

    public PluginConfig(List<String> commands, List<String> listBefore, List<String> listAfter, List<Rank> ranks) {
        this.commands = commands;
        this.listBefore = listBefore;
        this.listAfter = listAfter;
        this.ranks = ranks;
    }

    public List<String> getCommands() {
        return commands;
    }

    public List<String> getListBefore() {
        return listBefore;
    }

    public List<String> getListAfter() {
        return listAfter;
    }

    public List<Rank> getRanks() {
        return ranks;
    }

}

/*
 * Describes one rank section of the list: the permission that places a player in it, whether the
 * display name or the plain name is shown, the line format with %online% and %players%
 * placeholders, the splitter between names, and the text shown when no one qualifies.
 */
package io.zaldera.archonlist.shared;

public class Rank {

    private String rawName;
    private String format;
    private String splitter;
    private String noPlayers;
    private String permission;
    private boolean useDisplayName;

    public Rank(String rawName, String format, String splitter, String noPlayers, String permission, boolean useDisplayName) {
        this.rawName = rawName;
        this.format = format;
        this.splitter = splitter;
        this.noPlayers = noPlayers;
        this.permission = permission;
        this.useDisplayName = useDisplayName;
    }

    public String getRawName() {
        return rawName;
    }

    public String getFormat() {
        return format;
    }

    public String getSplitter() {
        return splitter;
    }

    public String getNoPlayers() {
        return noPlayers;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isUseDisplayName() {
        return useDisplayName;
    }

}

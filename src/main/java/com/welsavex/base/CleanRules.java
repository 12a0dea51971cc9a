/*
 * Static pattern data for CleanScanner: directory-name regex fragments, file suffixes, user
 * folders that are skipped under the storage root, and protected-name keywords.
 */
package com.welsavex.base;

public final class CleanRules {
    public static final String[] tempExtensions = {".tmp", ".log"};
    /**
     * Entries are regex fragments, not literal names: "Logs?" matches Log or Logs, and unescaped
     * dots such as the one in "LOST.DIR" match any character.
     */
    public static final String[] logPatterns = {"Logs?"};
    public static final String[] cachePatterns = {
            "supersonicads", "Cache", "Analytics", "thumbnails?", "mobvista",
            "UnityAdsVideoCache", "albumthumbs?", "LOST.DIR", ".Trash", "desktop.ini",
            "leakcanary",
            ".DS_Store", ".spotlight-V100", "fseventsd",
            "Bugreport",
            ".Trash"
    };
    public static final String[] mediaCachePatterns = {".exo", "thumbs?.db"};
    public static final String[] userDirNames = {"Music", "Podcasts", "Ringtones", "Alarms", "Notifications", "Pictures", "Movies", "Download", "DCIM", "Documents"};

    // Name keywords that mark a directory as protected
    public static String[] protectedKeywords = {"backup", "backups", "copy", "copies", "important", "do_not_edit"};
}

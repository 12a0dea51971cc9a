/*
 * Walks external storage and reports files and directories whose paths match junk patterns to a
 * CleanActivity in batches, optionally deleting them. The constructor builds the regex list from
 * CleanOptions and seeds the exclusion list with the standard user folders under the root.
 * collectFiles returns a depth-first list with each directory after its contents, and cleanFiles
 * tests entries in that order, so a directory comes up only after its children have been handled.
 * The activity is held weakly, and the cancelled flag is polled at each recursion step and every
 * ten files.
 */
package com.welsavex.base;

import android.graphics.Color;
import android.os.Environment;

import com.welsavex.toolbox.module.clean.activity.CleanActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CleanScanner {
    /**
     * Weak so a running scan does not keep a closed activity alive; once it is cleared, the report
     * methods return false and scanning stops.
     */
    private final WeakReference<CleanActivity> activityRef;
    public final File rootDir;
    /**
     * Holds full paths and bare names alike, since isExcluded compares each entry with both; it
     * grows during collectFiles as protected directories are found.
     */
    private final List<String> excludedPaths;
    /**
     * Whole-path regexes; matchesJunk lowercases both the pattern and the absolute path before
     * matching.
     */
    public final ArrayList<String> patterns;
    public CleanOptions options;
    /**
     * Volatile so a flag set on another thread is seen by the scanning loop.
     */
    public volatile boolean cancelled;
    public List<File> scannedFiles;
    private long totalSize = 0L;

    public CleanScanner(CleanActivity activity, CleanOptions options) {
        activityRef = new WeakReference<>(activity);
        this.options = options;

        rootDir = Environment.getExternalStorageDirectory();

        // Exclusion paths
        excludedPaths = new ArrayList<>();
        patterns = new ArrayList<>();

        // Runs after options and patterns are assigned, because it reads the first and clears and
        // fills the second.
        buildPatterns();
        addExcludedRoots();
    }

    /**
     * Returns an empty list when cancelled or when root cannot be listed; listFiles gives null for
     * a non-directory or an I/O error.
     */
    public final List<File> collectFiles(File root) {
        if (cancelled) {
            return Collections.emptyList();
        }
        ArrayList<File> fileList = new ArrayList<>();
        File[] children = root.listFiles();
        if (children == null) {
            return Collections.emptyList();
        }
        for (File child : children) {
            // For a root of /storage/emulated/0, the child /storage/emulated/0/DCIM equals a
            // seeded entry ignoring case, so it and everything under it are skipped.
            if (isExcluded(child)) {
                continue;
            }

            if (child.isFile()) {
                fileList.add(child);
            } else {
                // If safe mode is enabled and the directory name is in the protected list, do not handle
                if (options.respectProtected) {
                    // Neither the directory nor its contents are collected. isProtected also adds
                    // the path to the exclusion list.
                    if (isProtected(child)) {
                        continue;
                    }
                }
                List<File> subList = collectFiles(child);
                fileList.addAll(subList);
                // The directory goes after its contents, so deleting in list order reaches the
                // children first and the directory may be empty by the time it is tested.
                fileList.add(child);
            }
        }
        return fileList;
    }

    // Matches the file's absolute path or name against the exclusion list
    private boolean isExcluded(File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();

        for (String excluded : excludedPaths) {
            if (excluded.equalsIgnoreCase(path) || excluded.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    // Safe mode protection check
    private boolean isProtected(File file) {
        String nameLc = file.getName().toLowerCase();
        String pathLc = file.getAbsolutePath().toLowerCase();

        for (String keyword : CleanRules.protectedKeywords) {
            // Substring match: a directory named "OldBackups2" lowercases to "oldbackups2", which
            // contains "backup". A path already in the list cannot reach here again, because
            // isExcluded skips it first.
            if (nameLc.contains(keyword) && !excludedPaths.contains(pathLc)) {
                // Add the file to the exclusion list
                excludedPaths.add(pathLc);
                return true;
            }
        }
        return false;
    }

    /**
     * A directory counts as junk when removeEmptyDirs is on and it lists no children, or when its
     * path matches any pattern.
     */
    private boolean matchesJunk(File file) {
        if (options.removeEmptyDirs && file.isDirectory()) {
            File[] children = file.listFiles();
            // A null listing (unreadable) is not treated as empty.
            if (children != null && children.length == 0) {
                return true;
            }
        }
        String absolutePath = file.getAbsolutePath().toLowerCase();
        for (String pattern : patterns) {
            // String.matches must consume the whole path, which is why every pattern starts with
            // .* or .+.
            if (absolutePath.matches(pattern.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With includeLogs on and the rest off, patterns become the "Logs?" directory regex plus the
     * ".tmp" and ".log" suffix regexes, so /sdcard/app/logs/x.txt matches through the directory
     * pattern.
     */
    public final void buildPatterns() {
        List<String> dirPatterns = new ArrayList<>();
        List<String> fileSuffix = new ArrayList<>();

        if (options.includeLogs) {
            dirPatterns.addAll(Arrays.asList(CleanRules.logPatterns));
            fileSuffix.addAll(Arrays.asList(CleanRules.tempExtensions));
        }
        if (options.includeCaches) {
            dirPatterns.addAll(Arrays.asList(CleanRules.cachePatterns));
            fileSuffix.addAll(Arrays.asList(CleanRules.mediaCachePatterns));
        }

        // Cleared first so a repeat call after options change does not duplicate entries.
        patterns.clear();

        for (String pattern : dirPatterns) {
            patterns.add(directoryPattern(pattern)); // REGEX
        }
        for (String pattern : fileSuffix) {
            patterns.add(suffixPattern(pattern)); // REGEX
        }
        if (options.includeApk) {
            patterns.add(suffixPattern(".apk"));
        }
    }

    /**
     * The total count is reported first, and the method returns 0 without scanning if the activity
     * is gone. Otherwise it returns the bytes of matched files, counted whether or not deletion
     * succeeds, on this call only (a scanner reused for a delete starts again from 0).
     */
    public final long cleanFiles(List<File> allFiles) {
        totalSize = 0L;
        if (!reportTotal(allFiles.size())) {
            return 0L;
        }

        // Collects the matches found among the current group of up to ten scanned files.
        List<CleanItem> batch = new ArrayList<>(10);
        int counter = 0;
        for (File file : allFiles) {
            if (matchesJunk(file)) {
                CleanItem item = new CleanItem();
                item.file = file;
                // Length is read before delete, because a file that no longer exists reports 0.
                totalSize += file.length();

                // With delete off nothing on disk changes; with it on, a failed delete keeps the
                // item in the results but marks it red.
                if (options.delete && !file.delete()) {
                    item.textColor = Color.RED;
                }

                batch.add(item);
            }

            counter++;

            // Counts scanned files, not matches, so the activity gets progress every ten files
            // even when a batch is empty.
            if (counter == 10) {
                // Checked only here, so up to nine more files can be matched and deleted after
                // cancel is set.
                if (cancelled) {
                    return totalSize;
                }

                // A copy is sent because batch is cleared and reused right after the report.
                List<CleanItem> results = batch.isEmpty() ? Collections.emptyList() : new ArrayList<>(batch);
                if (!reportBatch(results, 10)) {
                    return totalSize;
                }
                counter = 0;
                batch.clear();
            }
        }

        // Sends the remainder: 23 files give two reports of 10 and a last one of 3; a multiple of
        // ten ends with an empty report counting 0. This one passes the live list, not a copy.
        reportBatch(batch, counter);

        return totalSize;
    }

    /**
     * Returns false once the activity has been collected, and cleanFiles stops on that.
     */
    private boolean reportBatch(List<CleanItem> batch, int count) {
        CleanActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        activity.onItemsFound(batch, count);
        return true;
    }

    private boolean reportTotal(int total) {
        CleanActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        activity.onTotalSize(total);
        return true;
    }

    /**
     * Construct regular expressions supporting Windows/Unix path segmentation
     *
     * @param pattern "cache"
     * @return ".*(\\\\|/)cache(\\\\|/|$).*"
     */
    private static String directoryPattern(String pattern) {
        return ".*(\\\\|/)" + pattern + "(\\\\|/|$).*";
    }

    /**
     * Dots are escaped, so ".log" becomes ".+\.log$", matching /sdcard/a/run.log but not
     * /sdcard/a/catalog.
     */
    private static String suffixPattern(String suffix) {
        return ".+" + suffix.replace(".", "\\.") + "$";
    }

    /**
     * Stored as full paths such as <root>/DCIM, so only these top-level folders are excluded and
     * same-named folders deeper down are still scanned.
     */
    private void addExcludedRoots() {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String name : CleanRules.userDirNames) {
            excludedPaths.add(rootPath + File.separator + name);
        }
    }
}

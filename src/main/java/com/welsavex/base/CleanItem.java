/*
 * One scan result: the matched file and the colour of its row, which CleanScanner replaces with
 * red when deleting the file fails.
 */
package com.welsavex.base;

import java.io.File;

public class CleanItem {
    public File file;
    public int textColor = 0xFF53B440;
}

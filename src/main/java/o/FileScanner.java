package o;

import java.io.File;

/**
 * Scan of files; its FileFilter decides which files the scan keeps.
 */
interface FileScanner
{
    interface FileFilter
    {
        boolean accept(File file);
    }
}

/*
 * Path and directory helpers: getParentPath moves one level up a slash-separated path, and
 * listFilesSorted lists a directory through a filter and orders the entries with FileComparator.
 */
package app.files;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    public static String getParentPath(String s) {
        // A path with at most one slash, e.g. "/music", has the root as its parent.
        if (s.length() - s.replace("/", "").length() <= 1) {
            return "/";
        }
        String substring = s.substring(0, s.lastIndexOf("/"));
        return substring.equals("/storage/emulated") ? "/storage" : substring;
    }

    public static List<File> listFilesSorted(String str, FileFilter fileFilter) {
        File[] listFiles = new File(str).listFiles(fileFilter);
        // listFiles gives null for a missing or unreadable directory, so the result is then an
        // empty list.
        if (listFiles == null) {
            return new ArrayList<>();
        }
        List<File> asList = Arrays.asList(listFiles);
        Collections.sort(asList, new FileComparator());
        return asList;
    }
}

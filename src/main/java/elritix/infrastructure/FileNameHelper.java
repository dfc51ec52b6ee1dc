package elritix.infrastructure;

import java.io.File;

/**
 * Helper class for parsing (relative) file names
 * 
 */
public class FileNameHelper {

    /**
     * Removes the path from the given file name
     * 
     * @param path
     *            the entire path
     * @return the file name without the path, still preceded by the last separator if there was one
     */
    public static String stripPath(String path) {
        int startIndex;
        // Only the platform separator is searched, and it stays in the result: with "/" as
        // separator, "dir/x.wav" gives "/x.wav".
        if ((startIndex = path.lastIndexOf(File.separator)) >= 0) {
            return path.substring(startIndex);
        } else {
            return path;
        }
    }

    /**
     * Removes the extension from the given file name
     * 
     * @param fileName
     *            the file name, perhaps with an extension
     * @return just the file name without the extension
     */
    public static String stripExtension(String fileName) {
        int endIndex;
        // Cuts at the last dot, so "a.b.wav" gives "a.b", ".wav" gives an empty string, and a name
        // without a dot is returned unchanged.
        if ((endIndex = fileName.lastIndexOf(".")) >= 0) {
            return fileName.substring(0, endIndex);
        } else {
            return fileName;
        }
    }

}

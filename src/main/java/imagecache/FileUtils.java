/*
 * Deletes a file tree and builds an image cache location. clear deletes each entry a FileTreeWalk
 * iterator yields, keeps going after a failed delete and returns no status. resolveCacheDir starts
 * from the relative name image_cache and, by how that path splits at the platform separator,
 * returns it unchanged or prefixes cacheDir.
 */
package imagecache;

import bs.StringsKt;

import java.io.File;

import unnamed.ComposeUtils;

public class FileUtils extends ComposeUtils {
    public static void clear(File file) {
        FileTreeWalk.FileTreeWalkIterator it = new FileTreeWalk(file).new FileTreeWalkIterator();
        boolean result = true;
        while (it.hasNext()) {
            final File element = (File) it.next();
            if (!element.delete() && element.exists()) {
                result = false;
            }
        }
    }



    public static File resolveCacheDir(final File cacheDir) {

        File cacheDirTemp = new File("image_cache");

        final String path = cacheDirTemp.getPath();
        final char separatorChar = File.separatorChar;
        final int firstNameIndex = StringsKt.C(path, separatorChar, 0, false, 4);



        final int parentPathEnd;



        // Each branch on firstNameIndex decides whether the path carries its own root; those
        // return it unchanged, while the final else joins it under cacheDir.
        if (firstNameIndex == 0) {
            if (path.length() <= 1 || path.charAt(1) != separatorChar)
                return cacheDirTemp;

            // Leading duplicated separator, e.g "//server/share"
            final int rootNameIndex = StringsKt.C(path, separatorChar, 2, false, 4);
            if (rootNameIndex < 0)
                return cacheDirTemp;

            final int shareNameIndex = StringsKt.C(path, separatorChar, rootNameIndex + 1, false, 4);
            parentPathEnd = shareNameIndex >= 0 ? shareNameIndex + 1 : path.length();
        }

        else if (firstNameIndex > 0 && path.charAt(firstNameIndex - 1) == ':') {
            parentPathEnd = firstNameIndex + 1;
        }

        else if (firstNameIndex == -1 && StringsKt.x(path, ':')) {
            parentPathEnd = path.length();
        }

        else {
            final String parentPath = cacheDir.toString();
            // The separator is added only when parentPath is nonempty and StringsKt.x is false;
            // for a parent such as cache that gives cache/image_cache on a slash platform.
            if (parentPath.length() == 0 || StringsKt.x(parentPath, separatorChar))
                cacheDirTemp = new File(parentPath + cacheDirTemp);
            else
                cacheDirTemp = new File(parentPath + separatorChar + cacheDirTemp);

            return cacheDirTemp;
        }

        if (parentPathEnd > 0)
            return cacheDirTemp;

        final String parentPath = cacheDir.toString();
        if (parentPath.length() == 0 || StringsKt.x(parentPath, separatorChar))
            cacheDirTemp = new File(parentPath + cacheDirTemp);
        else
            cacheDirTemp = new File(parentPath + separatorChar + cacheDirTemp);

        return cacheDirTemp;

    }


}

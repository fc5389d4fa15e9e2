/*
 * Builds the list of directories to probe for root binaries. The fixed list comes first, then each
 * PATH entry, which is given a trailing slash and added only if it is not listed yet. Order is
 * kept, so the known directories always come before PATH ones.
 */
package security.root;

import java.util.ArrayList;

/**
 * Directories searched for root binaries: the places su is usually dropped into, followed by every
 * directory of the PATH environment variable that is not already listed.
 */
public final class BinaryPaths {

    public static final String[] KNOWN_DIRECTORIES = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/cache/",
            "/data/",
            "/dev/"
    };

    private BinaryPaths() {
    }

    /**
     * Every entry ends with a slash, so a file name can be appended directly.
     */
    public static String[] directories() {
        ArrayList<String> paths = new ArrayList<>();
        for (String directory : KNOWN_DIRECTORIES) {
            paths.add(directory);
        }
        // A missing or empty PATH leaves just the fixed list. Example: PATH "/sbin:/vendor/bin"
        // adds only "/vendor/bin/", because "/sbin/" is already listed.
        String systemPaths = System.getenv("PATH");
        if (systemPaths != null && !systemPaths.isEmpty()) {
            for (String path : systemPaths.split(":")) {
                // Empty pieces, from a leading or doubled colon, are skipped.
                if (path.isEmpty()) {
                    continue;
                }
                String directory = path.endsWith("/") ? path : path + '/';
                if (!paths.contains(directory)) {
                    paths.add(directory);
                }
            }
        }
        return paths.toArray(new String[0]);
    }
}

/*
 * Checks a device for signs of root. hasBinary looks for a named file in each directory from
 * BinaryPaths.directories(), and hasRootManagementApp asks the PackageManager about each listed
 * package. Both scan the whole input, log every match and return true if any item matched.
 */
package security.root;

import android.content.Context;
import android.content.pm.PackageManager;

import app.payment4.TokenTypes;

import java.io.File;
import java.util.ArrayList;

import unnamed.ComposeUtils;

public final class RootDetector {
    public final Context context;

    public RootDetector(Context context) {
        this.context = context;
    }

    public static boolean hasBinary(String filename) {
        String[] paths = BinaryPaths.directories();
        boolean hasBinary = false;
        for (String str : paths) {
            // Used only to build the log message; the check itself uses new File(str, filename).
            String concatStrings = TokenTypes.concatStrings(str, filename);
            if (new File(str, filename).exists()) {
                ComposeUtils.logVerbose(concatStrings + " binary detected!");
                hasBinary = true;
            }
        }
        return hasBinary;
    }

    public final boolean hasRootManagementApp(ArrayList arrayList) {
        PackageManager packageManager = this.context.getPackageManager();
        boolean hasRootManagementApp = false;
        for (String str : (ArrayList<String>) arrayList) {
            try {
                // Throws NameNotFoundException for packages that are not installed, so reaching
                // the next line means the package is present.
                packageManager.getPackageInfo(str, 0);
                ComposeUtils.logError(str + " ROOT management app detected!");
                hasRootManagementApp = true;
            } catch (PackageManager.NameNotFoundException e) {
                // package is not installed
            }
        }
        return hasRootManagementApp;
    }
}

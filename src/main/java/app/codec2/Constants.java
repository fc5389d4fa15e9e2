/*
 * Holds the constant NONE, set to 0 in the static initializer, which also looks up a logger named
 * after this class.
 */
package app.codec2;

import java.util.logging.Logger;

public final class Constants {
    public static final int NONE;

    static {
        NONE = 0;
        Logger.getLogger(Constants.class.getName());
    }
}

/*
 * Exposes one static, raw-typed HashMap that is shared across the process.
 */
package app.log;

import java.util.HashMap;

public final class LogCache {
    public final static HashMap cache = new HashMap();
}

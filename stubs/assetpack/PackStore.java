package assetpack;

import java.util.HashMap;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the store of download sessions. sessions and entries are the one map of session id to PackEntry
 * (the decompiled callers use both names).
 */
public final class PackStore {

    public final HashMap sessions = new HashMap();
    public final HashMap entries = sessions;

    /**
     * Runs the source while holding the store's lock and returns what it computed.
     */
    public final synchronized Object execute(PackStateSource source) {
        return source.evaluate();
    }
}

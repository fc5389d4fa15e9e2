package assetpack;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * a computation the pack store runs under its lock. The decompiled implementors name the single
 * method either evaluate or getLatestPacks; each default forwards to the other, so an implementor
 * overrides one of them.
 */
public interface PackStateSource {

    default Object evaluate() {
        return getLatestPacks();
    }

    default Object getLatestPacks() {
        return evaluate();
    }
}

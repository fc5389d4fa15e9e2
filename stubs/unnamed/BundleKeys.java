package unnamed;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the keys of per-pack values in the service's state bundles ("status:<pack>").
 */
public final class BundleKeys {

    private BundleKeys() {
    }

    public static String forPack(String key, String packName) {
        return key + ":" + packName;
    }
}

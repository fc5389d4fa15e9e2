package assetpack;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the metadata of a stored pack (its name).
 */
public final class PackMetadata {

    public final String packName;

    public PackMetadata(String packName) {
        this.packName = packName;
    }
}

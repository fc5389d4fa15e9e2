package assetpacks;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the exception thrown for inconsistent pack data.
 */
public class AssetPackException extends RuntimeException {

    public AssetPackException(String message) {
        super(message);
    }
}

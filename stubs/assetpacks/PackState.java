package assetpacks;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the stored state of one session (its AssetPackStatus code).
 */
public class PackState {

    public int status;
}

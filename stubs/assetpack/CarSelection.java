package assetpack;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the public AssetPackLocation type (where a pack is stored). Only the members the code calls.
 */
public abstract class CarSelection {

    public abstract int getPackStorageMethod();

    public abstract String getPath();

    public abstract String getAssetsPath();
}

package assetpack;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Map;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the public AssetPackStates type (total bytes and the state of each pack).
 */
public abstract class PackStates {

    public abstract long getTotalBytes();

    public abstract Map<String, AssetPackState> getPackStates();
}

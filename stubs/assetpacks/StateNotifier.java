package assetpacks;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * what tells the registered listeners that the pack states changed.
 */
public interface StateNotifier {

    void notifyChanged();
}

package internal;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the service stub class; the code reads only its static token, which loads the class.
 */
public final class AssetModuleServiceStub {

    public static int initToken;

    private AssetModuleServiceStub() {
    }
}

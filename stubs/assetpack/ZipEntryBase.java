package assetpack;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the base of the value describing one local zip entry header.
 */
public abstract class ZipEntryBase {

    public abstract String getName();

    public abstract long getSize();

    public abstract int getCompressionMethod();

    public abstract boolean isPartial();

    public abstract boolean isEndOfArchive();

    public abstract byte[] getHeaderBytes();
}

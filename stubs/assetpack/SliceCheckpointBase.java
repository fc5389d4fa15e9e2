package assetpack;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the base of the slice extraction checkpoint value.
 */
public abstract class SliceCheckpointBase {

    public abstract int getFileExtractionStatus();

    public abstract int getPreviousChunk();

    public abstract long getFileOffset();

    public abstract long getRemainingBytes();

    public abstract String getFilePath();
}

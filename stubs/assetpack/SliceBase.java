package assetpack;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the base of slice records: the chunk number and the slice id.
 */
public class SliceBase {

    public final int chunkNumber;
    public final String sliceId;

    public SliceBase(int chunkNumber, String sliceId) {
        this.chunkNumber = chunkNumber;
        this.sliceId = sliceId;
    }
}

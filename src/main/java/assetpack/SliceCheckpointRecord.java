/*
 * Immutable checkpoint record holding a status, the previous chunk and a file offset. The chunk
 * number and slice id are handed to the SliceBase constructor.
 */
package assetpack;

public final class SliceCheckpointRecord extends SliceBase {
  public final int status;
  public final int previousChunk;
  public final long fileOffset;

  public SliceCheckpointRecord(
      int chunkNumber, int status, int previousChunk, long fileOffset, String sliceId) {
    super(chunkNumber, sliceId);
    this.status = status;
    this.previousChunk = previousChunk;
    this.fileOffset = fileOffset;
  }
}

/*
 * Immutable value recording progress while extracting a slice: an extraction status, a file path,
 * an offset in that file, the bytes remaining and the previous chunk number. equals and hashCode
 * read the other side through the SliceCheckpointBase getters. It matches any implementation
 * holding the same five values.
 */
package assetpack;

public final class SliceCheckpoint extends SliceCheckpointBase {
  public final int fileExtractionStatus;
  public final String filePath;
  public final long fileOffset;
  public final long remainingBytes;
  public final int previousChunk;

  /**
   * Argument order differs from field order: previousChunk comes second and filePath last, so
   * swapping the two longs or ints compiles but stores wrong values.
   */
  public SliceCheckpoint(
      int fileExtractionStatus,
      int previousChunk,
      long fileOffset,
      long remainingBytes,
      String filePath) {
    this.fileExtractionStatus = fileExtractionStatus;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = previousChunk;
  }

  @Override
  public final int getFileExtractionStatus() {
    return fileExtractionStatus;
  }

  @Override
  public final int getPreviousChunk() {
    return previousChunk;
  }

  @Override
  public final long getFileOffset() {
    return fileOffset;
  }

  @Override
  public final long getRemainingBytes() {
    return remainingBytes;
  }

  @Override
  public final String getFilePath() {
    return filePath;
  }

  @Override
  public final boolean equals(Object thatObj) {
    if (thatObj == this) {
      return true;
    } else if (thatObj instanceof SliceCheckpointBase) {
      SliceCheckpointBase other = (SliceCheckpointBase) thatObj;

      // filePath is compared null-safely and the numeric fields with ==.
      return fileExtractionStatus == other.getFileExtractionStatus()
          && ((filePath != null)
              ? filePath.equals(other.getFilePath())
              : other.getFilePath() == null)
          && (fileOffset == other.getFileOffset())
          && (remainingBytes == other.getRemainingBytes())
          && (previousChunk == other.getPreviousChunk());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    long fileOffset = this.fileOffset;
    long remainingBytes = this.remainingBytes;

    // Fields are mixed in the order status, filePath, fileOffset, remainingBytes, previousChunk,
    // each step times 1000003. Longs are folded by XORing their halves, so fileOffset
    // 0x1_0000_0001 folds to 1 ^ 1 = 0. A null filePath adds 0.
    return (((((fileExtractionStatus ^ 1000003) * 1000003
        ^ ((filePath == null) ? 0 : filePath.hashCode())) * 1000003
        ^ (int) (fileOffset ^ (fileOffset >>> 32))) * 1000003
        ^ (int) (remainingBytes ^ (remainingBytes >>> 32))) * 1000003)
        ^ previousChunk;
  }

  @Override
  public final String toString() {
    String filePath = this.filePath;
    // 157 is the fixed labels (95 characters) plus two widest ints (11 characters each) and two
    // widest longs (20 characters each). A null path counts as "null".
    StringBuilder builder = new StringBuilder(String.valueOf(filePath).length() + 157);
    builder.append("SliceCheckpoint{fileExtractionStatus=");
    builder.append(fileExtractionStatus);
    builder.append(", filePath=");
    builder.append(filePath);
    builder.append(", fileOffset=");
    builder.append(fileOffset);
    builder.append(", remainingBytes=");
    builder.append(remainingBytes);
    builder.append(", previousChunk=");
    builder.append(previousChunk);
    builder.append("}");
    return builder.toString();
  }
}

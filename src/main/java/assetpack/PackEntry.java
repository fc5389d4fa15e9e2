package assetpack;

/**
 * One stored pack, with its version, a sequence number and its metadata.
 */
public final class PackEntry {
  public final int version;
  public final int sequence;
  public final PackMetadata metadata;
  /** Current state of the session this pack belongs to. */
  public assetpacks.PackState state;

  public PackEntry(int version, int sequence, PackMetadata metadata) {
    this.version = version;
    this.sequence = sequence;
    this.metadata = metadata;
  }
}

/*
 * Immutable snapshot pairing a total byte count with a map from pack name to AssetPackState.
 * equals and hashCode work through the PackStates getters, so it compares by value with any
 * PackStates implementation.
 */
package assetpack;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.Map;

public final class AssetPackStates extends PackStates {
  public final long totalBytes;
  public final Map packStates;

  public AssetPackStates(long totalBytes, HashMap packStates) {
    this.totalBytes = totalBytes;
    // The map is stored as passed, so later changes made by the caller show through getPackStates
    // and alter equals and hashCode.
    this.packStates = packStates;
  }

  @Override
  public final Map<String, AssetPackState> getPackStates() {
    return packStates;
  }

  @Override
  public final long getTotalBytes() {
    return totalBytes;
  }

  @Override
  public final boolean equals(Object thatObj) {
    if (thatObj == this) {
      return true;
    } else if (thatObj instanceof PackStates) {
      PackStates other = (PackStates) thatObj;

      // packStates must be non-null here and in hashCode, since both dereference it without a
      // check.
      return (totalBytes == other.getTotalBytes()) && packStates.equals(other.getPackStates());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    long totalBytes = this.totalBytes;
    // The long is folded to an int by XORing its high and low 32 bits, the same way Long.hashCode
    // does it.
    return (((int) (totalBytes ^ (totalBytes >>> 32))) ^ 1000003) * 1000003 ^ packStates.hashCode();
  }

  @Override
  public final String toString() {
    String valueOf = packStates.toString();
    // 61 is the fixed labels (41 characters) plus the widest long (20 characters).
    StringBuilder builder = new StringBuilder(valueOf.length() + 61);
    builder.append("AssetPackStates{totalBytes=");
    builder.append(totalBytes);
    builder.append(", packStates=");
    builder.append(valueOf);
    builder.append("}");
    return builder.toString();
  }
}

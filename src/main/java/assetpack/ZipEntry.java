/*
 * Immutable value for one entry read from a ZIP stream. It holds the entry's name, size and
 * compression method, flags for a partial entry and for the end of the archive, and the raw header
 * bytes. equals and hashCode cover every field. The header array is compared by content, not
 * identity, against any ZipEntryBase.
 */
package assetpack;

import java.util.Arrays;

// POJO to describe entries within a ZIP file

public final class ZipEntry extends ZipEntryBase {
  public final String name;
  public final long size;
  public final int compressionMethod;
  public final boolean partial;
  public final boolean endOfArchive;
  /**
   * The array is stored and returned as given, so changing its contents later changes equals,
   * hashCode and toString.
   */
  public final byte[] headerBytes;

  public ZipEntry(
      String name,
      long size,
      int compressionMethod,
      boolean partial,
      boolean endOfArchive,
      byte[] headerBytes) {
    this.name = name;
    this.size = size;
    this.compressionMethod = compressionMethod;
    this.partial = partial;
    this.endOfArchive = endOfArchive;
    this.headerBytes = headerBytes;
  }

  @Override
  public final int getCompressionMethod() {
    return compressionMethod;
  }

  @Override
  public final long getSize() {
    return size;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final boolean isEndOfArchive() {
    return endOfArchive;
  }

  @Override
  public final boolean isPartial() {
    return partial;
  }

  @Override
  public final byte[] getHeaderBytes() {
    return headerBytes;
  }

  @Override
  public final boolean equals(Object thatObj) {
    if (thatObj == this) {
      return true;
    } else if (thatObj instanceof ZipEntryBase) {
      ZipEntryBase other = (ZipEntryBase) thatObj;

      return ((name != null)
              ? name.equals(other.getName())
              : other.getName() == null)
          && (size == other.getSize())
          && (compressionMethod == other.getCompressionMethod())
          && (partial == other.isPartial())
          && (endOfArchive == other.isEndOfArchive())
          && Arrays.equals(
              headerBytes,
              (other instanceof ZipEntry)
                  ? ((ZipEntry) other).headerBytes
                  : other.getHeaderBytes());
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    long size = this.size;
    // Here name is hashed before the 1000003 seed is XORed in, and each later field follows after
    // a multiply. Booleans add 1231 or 1237 as Boolean.hashCode does, and Arrays.hashCode gives 0
    // for a null array.
    return ((((((name == null ? 0 : name.hashCode()) ^ 1000003) * 1000003
        ^ (int) (size ^ (size >>> 32))) * 1000003
        ^ compressionMethod) * 1000003
        ^ (partial ? 1231 : 1237)) * 1000003
        ^ (endOfArchive ? 1231 : 1237)) * 1000003
        ^ Arrays.hashCode(headerBytes);
  }

  @Override
  public final String toString() {
    // Arrays.toString prints a null array as "null", so this string is never null.
    String headerBytesString = Arrays.toString(headerBytes);
    String str = name;
    // 126 is the fixed labels (85 characters) plus the widest long (20), the widest int (11) and
    // "false" twice (5 each).
    StringBuilder builder = new StringBuilder(
        String.valueOf(str).length() + 126
        + String.valueOf(headerBytesString).length());
    builder.append("ZipEntry{name=");
    builder.append(str);
    builder.append(", size=");
    builder.append(size);
    builder.append(", compressionMethod=");
    builder.append(compressionMethod);
    builder.append(", isPartial=");
    builder.append(partial);
    builder.append(", isEndOfArchive=");
    builder.append(endOfArchive);
    builder.append(", headerBytes=");
    builder.append(headerBytesString);
    builder.append("}");
    return builder.toString();
  }
}

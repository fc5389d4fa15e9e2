/*
 * Immutable value describing where an asset pack lives: a storage-method code, a path and an
 * assets path. equals and hashCode read the other side through the CarSelection getters. An
 * instance therefore matches any CarSelection implementation holding the same three values.
 */
package assetpack;

import unnamed.Strings;

public final class AssetPackLocation extends CarSelection {
  public final int packStorageMethod;
  public final String path;
  public final String assetsPath;

  public AssetPackLocation(int packStorageMethod, String path, String assetsPath) {
    this.packStorageMethod = packStorageMethod;
    this.path = path;
    this.assetsPath = assetsPath;
  }

  @Override
  public final String getAssetsPath() {
    return assetsPath;
  }

  @Override
  public final int getPackStorageMethod() {
    return packStorageMethod;
  }

  @Override
  public final String getPath() {
    return path;
  }

  @Override
  public final boolean equals(Object thatObj) {
    if (thatObj == this) {
      return true;
    } else if (thatObj instanceof CarSelection) {
      CarSelection other = (CarSelection) thatObj;

      // A null path matches only a null path on the other side, and a non-null path is compared
      // with String.equals; assetsPath follows the same rule.
      return packStorageMethod == other.getPackStorageMethod()
          && ((path != null)
              ? path.equals(other.getPath())
              : other.getPath() == null)
          && ((assetsPath != null)
              ? assetsPath.equals(other.getAssetsPath())
              : other.getAssetsPath() == null);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field. A null string
    // contributes 0. Int overflow wraps silently, which is harmless for a hash.
    return (((packStorageMethod ^ 1000003) * 1000003)
        ^ ((path == null) ? 0 : path.hashCode()))
        * 1000003
        ^ ((assetsPath == null) ? 0 : assetsPath.hashCode());
  }

  @Override
  public final String toString() {
    String str = path;
    // 68 covers the fixed label text (57 characters) plus the widest int (11 characters).
    // String.valueOf counts a null path as the four characters of "null", so the sizing never
    // throws.
    StringBuilder builder = new StringBuilder(String.valueOf(str).length() + 68
        + String.valueOf(assetsPath).length());
    builder.append("AssetPackLocation{packStorageMethod=");
    builder.append(packStorageMethod);
    builder.append(", path=");
    builder.append(str);
    builder.append(", assetsPath=");
    return Strings.appendTwoAndBuild(builder, assetsPath, "}");
  }
}

/*
 * Immutable one-entry map that stores its key at index 0 and its value at index 1 of a shared
 * array.
 */
package app.serial;

public final class SingleEntryMap extends ImmutableMap {
  public final transient Object[] keyValues;

  public SingleEntryMap(Object[] objArr) {
    this.keyValues = objArr;
  }

  @Override
  public final Object get(Object obj) {
    Object objNullSafeGet;
    // A null query or an unequal key gives null; a null stored key or value throws
    // NullPointerException when read.
    if (obj != null) {
      Object[] keyValues = this.keyValues;
      Object key = keyValues[0];
      key.getClass();
      if (key.equals(obj)) {
        objNullSafeGet = keyValues[1];
        objNullSafeGet.getClass();
      } else {
        objNullSafeGet = null;
      }
    } else {
      objNullSafeGet = null;
    }
    if (objNullSafeGet == null) {
      return null;
    }
    return objNullSafeGet;
  }

  @Override
  public final int size() {
    return 1;
  }
}

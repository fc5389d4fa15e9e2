/*
 * Final class whose only members override equals and hashCode.
 */
package app.serial;

public final class OpaqueKey {
   @Override
   public final boolean equals(Object obj) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}

/*
 * A singleton SupportItem for an unrecognised entry; any two instances compare equal and share one
 * fixed hash code, so equals and hashCode agree.
 */
package support;

public final class UnknownSupportScreenItem implements SupportItem {
   public static final UnknownSupportScreenItem INSTANCE = new UnknownSupportScreenItem();

   @Override
   public final String toString() {
      return "UnknownSupportScreenItem";
   }

   @Override
   public final int hashCode() {
      return 1942772565;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof UnknownSupportScreenItem) ? false : true;
      }
   }
}

/*
 * Holds three strings and an integer kind, with a shared default instance registered through
 * n2_2.o at class load and handed out by t for code 6. The constructor sets every string to empty,
 * so the default instance's getters return empty strings, while getKind turns the raw kind into a
 * value from 1 to 3.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ProfileInfo extends n2_2 implements v3_2 {

   private static final ProfileInfo DEFAULT_INSTANCE;
   private String title;
   private String author;
   private String url;
   private int kind;
   private int bitField;

   public ProfileInfo() {
      this.title = "";
      this.author = "";
      this.url = "";
   }

   public static ProfileInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }


   public String getTitle() {
      return this.title;
   }

   public String getUrl() {
      return this.url;
   }

   public String getAuthor() {
      return this.author;
   }


   @Override
   public final Object t(int methodToInvoke, n2_2 arg1) {
      switch(methodToInvoke) {
      case 1:
         return (byte)1;
      case 3:
         // StatusValidator.INSTANCE is the only non-string entry in this six-entry array.
         Object[] objectArray = new Object[]{"", "", StatusValidator.INSTANCE, "", "", ""};
         ProfileInfo defaultInstance = DEFAULT_INSTANCE;
         return new h4_2(defaultInstance, "", objectArray);
      case 4:
         return new ProfileInfo();
      case 5:
         return new com.google.android.gms.internal.mlkit_vision_barcode_bundled.c_2(DEFAULT_INSTANCE);
      case 6:
         return DEFAULT_INSTANCE;
      default:
         return null;
      }
   }

   // Maps the stored kind to a 1-based value; unknown values map to 1.
   public final int getKind() {
      int result;
      // For example kind 2 gives 3, while kind 5 falls to the default branch, giving 0, which the
      // return then turns into 1.
      switch(this.kind) {
      case 0:
         result = 1;
         break;
      case 1:
         result = 2;
         break;
      case 2:
         result = 3;
         break;
      default:
         result = 0;
      }

      return result == 0?1:result;
   }

   static {
      ProfileInfo instance = new ProfileInfo();
      DEFAULT_INSTANCE = instance;
      n2_2.o(ProfileInfo.class, instance);
   }
}

/*
 * Lists the kinds of support screen entry, each tied to the lowercase code that Moshi reads and
 * writes through the matching @Json name, with Unknown as a kind of its own.
 */
package support;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum SupportScreenItemType {
   @Json(name = "tutorial")
   Tutorial("tutorial"),
   @Json(name = "web")
   Web("web"),
   @Json(name = "email")
   Email("email"),
   @Json(name = "chat")
   Chat("chat"),
   @Json(name = "call")
   Call("call"),
   @Json(name = "unknown")
   Unknown("unknown");

   private final String code;
   private static final EnumEntries<SupportScreenItemType> $ENTRIES;
   public static final SupportScreenItemType.Companion Companion = new SupportScreenItemType.Companion();

   private SupportScreenItemType(String code) {
      this.code = code;
   }

   public final String getCode() {
      return this.code;
   }

   static {
      $ENTRIES = (EnumEntries)(EnumEntriesKt.enumEntries(values()));
   }

   public static final class Companion {
   }
}

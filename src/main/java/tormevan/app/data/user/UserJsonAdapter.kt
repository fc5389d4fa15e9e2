/*
 * Converts between JSON objects and User values for Moshi. fromJson reads the object once and
 * matches each key to its position in a fixed option table. Each value goes into a local, and
 * reading a property that has a constructor default also clears a bit in mask0. After the object
 * closes, required properties are checked. Then User is built either through its primary
 * constructor or, if any default is still needed, through a cached reflective lookup of the
 * synthetic defaults constructor. toJson writes every property under the same keys that fromJson
 * reads.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Every nested adapter is fetched from moshi once, when this adapter is built, and is then reused
 * by every fromJson and toJson call.
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * selectName returns the position of a matched key in this list, and the branches in fromJson
   * are keyed on those positions. Inserting or reordering names here shifts every branch; for
   * example, share_url is at position 14 and is handled by branch 14.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "user_id",
      "email_confirmed", "is_verified", "language", "name", "phone", "referral_code",
      "balance_amount", "total_amount", "total_amount_info", "bonus_amount",
      "total_amount_unformatted", "left_verification_seconds", "share_url", "debt",
      "is_credit_card_saved", "is_document_verification_required",
      "show_document_verification_in_profile", "show_add_balance_bar", "fleets",
      "fleetsUpdatedTimestamp", "agree_marketing", "prevent_remove_payment_method",
      "createdElapsedRealtime")

  /**
   * One String adapter serves every required string property; the name argument is the first
   * property that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Required numbers and booleans use primitive classes, while the nullable adapters further down
   * use boxed classes through javaObjectType.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "emailConfirmed")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "totalAmountInfo")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "totalAmountUnformatted")

  /**
   * Boxed Integer class, so a JSON null can come back as null and be stored in
   * leftVerificationSeconds.
   */
  private val nullableIntegerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "leftVerificationSeconds")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "debt")

  /**
   * Built as a parameterized List<Fleet> type, so elements are read through Moshi's adapter for
   * Fleet.
   */
  private val fleetsAdapter: JsonAdapter<List<Fleet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(),
      "fleets")

  /**
   * Shared by both long timestamps, fleetsUpdatedTimestamp and createdElapsedRealtime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "fleetsUpdatedTimestamp")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  /**
   * Gathers values into locals first, because User can only be built once all keys are seen and it
   * is known which defaults are needed.
   */
  override fun fromJson(reader: JsonReader): User {
    // Required properties start as null, and null here means the key never appeared; that is
    // checked only after the whole object is read.
    var email: String? = null
    var userId: Int? = null
    var emailConfirmed: Boolean? = null
    var isVerified: Boolean? = null
    var languageCode: String? = null
    var name: String? = null
    var phone: String? = null
    var referralCode: String? = null
    var balanceAmount: String? = null
    var totalAmount: String? = null
    var totalAmountInfo: String? = null
    var bonusAmount: String? = null
    var totalAmountUnformatted: Float? = null
    var leftVerificationSeconds: Int? = null
    var shareUrl: String? = null
    var debt: Long? = null
    // Properties from here on, like totalAmountInfo, leftVerificationSeconds, shareUrl and debt
    // above, have constructor defaults. Their starting values are placeholders that the synthetic
    // constructor ignores while their mask bit is still set.
    var isCreditCardSaved: Boolean? = false
    var isDocumentVerificationRequired: Boolean? = false
    var showDocumentVerificationInProfile: Boolean? = false
    var showAddBalanceBar: Boolean? = false
    var fleets: List<Fleet>? = null
    var fleetsUpdatedTimestamp: Long? = 0L
    var agreeMarketing: Boolean? = false
    var preventRemovePaymentMethod: Boolean? = false
    var createdElapsedRealtime: Long? = 0L
    reader.beginObject()
    // -1 has all 32 bits set. Each defaulted property clears the bit at its option index when
    // read, so a bit still set at the end means absent, use the default. Example: reading
    // share_url (index 14) ANDs with 0xffffbfff, which clears 0x4000.
    var mask0 = -1
    // Keys may come in any order; a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown structured fields leave
          // the reader on the next name.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property fails here, naming both the Kotlin and JSON names;
          // an absent key fails only after endObject.
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
        }
        2 -> {
          emailConfirmed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "emailConfirmed", "email_confirmed", reader)
        }
        3 -> {
          isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified",
              "is_verified", reader)
        }
        4 -> {
          // The JSON key is language, while the property is languageCode.
          languageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("languageCode",
              "language", reader)
        }
        5 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        6 -> {
          phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
              reader)
        }
        7 -> {
          referralCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("referralCode",
              "referral_code", reader)
        }
        8 -> {
          balanceAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balanceAmount",
              "balance_amount", reader)
        }
        9 -> {
          totalAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
              "total_amount", reader)
        }
        10 -> {
          // An explicit null is kept and still clears bit 10, so it replaces whatever default User
          // declares for totalAmountInfo.
          totalAmountInfo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          bonusAmount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bonusAmount",
              "bonus_amount", reader)
        }
        12 -> {
          totalAmountUnformatted = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "totalAmountUnformatted", "total_amount_unformatted", reader)
        }
        13 -> {
          leftVerificationSeconds = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          shareUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          debt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          isCreditCardSaved = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isCreditCardSaved", "is_credit_card_saved", reader)
          // The bit is cleared only after a non-null value is read, because a null throws first.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          isDocumentVerificationRequired = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDocumentVerificationRequired", "is_document_verification_required",
              reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          showDocumentVerificationInProfile = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showDocumentVerificationInProfile",
              "show_document_verification_in_profile", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          showAddBalanceBar = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "showAddBalanceBar", "show_add_balance_bar", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          fleets = fleetsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleets", "fleets",
              reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          fleetsUpdatedTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "fleetsUpdatedTimestamp", "fleetsUpdatedTimestamp", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          agreeMarketing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "agreeMarketing", "agree_marketing", reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          preventRemovePaymentMethod = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "preventRemovePaymentMethod", "prevent_remove_payment_method", reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          createdElapsedRealtime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "createdElapsedRealtime", "createdElapsedRealtime", reader)
          // Bit 24 (0x01000000) belongs to the last defaulted property.
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        else -> {
        }
      }
    }
    // Required properties are checked only after the object has been fully consumed.
    reader.endObject()
    // All optional properties were present, so the primary constructor can be used directly.
    if (mask0 == 0xfe001bff.toInt()) {
      // 0xfe001bff keeps bits 0 to 9, 11, 12 and 25 to 31 set and bits 10 and 13 to 24 clear. That
      // is exactly the value mask0 reaches when every defaulted property was read, so the !! casts
      // below cannot fail.
      return User(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        emailConfirmed = emailConfirmed ?: throw Util.missingProperty("emailConfirmed",
            "email_confirmed", reader),
        isVerified = isVerified ?: throw Util.missingProperty("isVerified", "is_verified", reader),
        languageCode = languageCode ?: throw Util.missingProperty("languageCode", "language",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        referralCode = referralCode ?: throw Util.missingProperty("referralCode", "referral_code",
            reader),
        balanceAmount = balanceAmount ?: throw Util.missingProperty("balanceAmount",
            "balance_amount", reader),
        totalAmount = totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount",
            reader),
        totalAmountInfo = totalAmountInfo,
        bonusAmount = bonusAmount ?: throw Util.missingProperty("bonusAmount", "bonus_amount",
            reader),
        totalAmountUnformatted = totalAmountUnformatted ?: throw Util.missingProperty(
            "totalAmountUnformatted", "total_amount_unformatted", reader),
        leftVerificationSeconds = leftVerificationSeconds,
        shareUrl = shareUrl,
        debt = debt,
        isCreditCardSaved = isCreditCardSaved!!,
        isDocumentVerificationRequired = isDocumentVerificationRequired!!,
        showDocumentVerificationInProfile = showDocumentVerificationInProfile!!,
        showAddBalanceBar = showAddBalanceBar!!,
        fleets = fleets!!,
        fleetsUpdatedTimestamp = fleetsUpdatedTimestamp!!,
        agreeMarketing = agreeMarketing!!,
        preventRemovePaymentMethod = preventRemovePaymentMethod!!,
        createdElapsedRealtime = createdElapsedRealtime!!
      )
    } else {
      // The parameter classes must match User's synthetic constructor exactly: the 25 property
      // types in declaration order, one Int mask and the marker. A mismatch makes
      // getDeclaredConstructor throw NoSuchMethodException.
      @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?: User::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Float::class.javaPrimitiveType,
          Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached, so later objects that need defaults skip the reflective lookup.
            constructorRef = it
          }
      // mask0 tells the synthetic constructor which arguments to replace with User's defaults, and
      // the final null fills the marker slot. Example: if only debt was absent, bit 15 stays set
      // and User's own default for debt is used instead of the null passed here. Required
      // arguments are checked in order, so the first missing one throws.
      return localConstructor.newInstance(
          email ?: throw Util.missingProperty("email", "email", reader),
          userId ?: throw Util.missingProperty("userId", "user_id", reader),
          emailConfirmed ?: throw Util.missingProperty("emailConfirmed", "email_confirmed",
              reader),
          isVerified ?: throw Util.missingProperty("isVerified", "is_verified", reader),
          languageCode ?: throw Util.missingProperty("languageCode", "language", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          referralCode ?: throw Util.missingProperty("referralCode", "referral_code", reader),
          balanceAmount ?: throw Util.missingProperty("balanceAmount", "balance_amount", reader),
          totalAmount ?: throw Util.missingProperty("totalAmount", "total_amount", reader),
          totalAmountInfo,
          bonusAmount ?: throw Util.missingProperty("bonusAmount", "bonus_amount", reader),
          totalAmountUnformatted ?: throw Util.missingProperty("totalAmountUnformatted",
              "total_amount_unformatted", reader),
          leftVerificationSeconds,
          shareUrl,
          debt,
          isCreditCardSaved,
          isDocumentVerificationRequired,
          showDocumentVerificationInProfile,
          showAddBalanceBar,
          fleets,
          fleetsUpdatedTimestamp,
          agreeMarketing,
          preventRemovePaymentMethod,
          createdElapsedRealtime,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 25 keys in option-table order, under the same names that fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, value_: User?) {
    // A null User is rejected instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("email_confirmed")
    booleanAdapter.toJson(writer, value_.emailConfirmed)
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value_.isVerified)
    writer.name("language")
    stringAdapter.toJson(writer, value_.languageCode)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("referral_code")
    stringAdapter.toJson(writer, value_.referralCode)
    writer.name("balance_amount")
    stringAdapter.toJson(writer, value_.balanceAmount)
    writer.name("total_amount")
    stringAdapter.toJson(writer, value_.totalAmount)
    writer.name("total_amount_info")
    nullableStringAdapter.toJson(writer, value_.totalAmountInfo)
    writer.name("bonus_amount")
    stringAdapter.toJson(writer, value_.bonusAmount)
    writer.name("total_amount_unformatted")
    floatAdapter.toJson(writer, value_.totalAmountUnformatted)
    writer.name("left_verification_seconds")
    nullableIntegerAdapter.toJson(writer, value_.leftVerificationSeconds)
    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("debt")
    nullableLongAdapter.toJson(writer, value_.debt)
    writer.name("is_credit_card_saved")
    booleanAdapter.toJson(writer, value_.isCreditCardSaved)
    writer.name("is_document_verification_required")
    booleanAdapter.toJson(writer, value_.isDocumentVerificationRequired)
    writer.name("show_document_verification_in_profile")
    booleanAdapter.toJson(writer, value_.showDocumentVerificationInProfile)
    writer.name("show_add_balance_bar")
    booleanAdapter.toJson(writer, value_.showAddBalanceBar)
    writer.name("fleets")
    fleetsAdapter.toJson(writer, value_.fleets)
    writer.name("fleetsUpdatedTimestamp")
    longAdapter.toJson(writer, value_.fleetsUpdatedTimestamp)
    writer.name("agree_marketing")
    booleanAdapter.toJson(writer, value_.agreeMarketing)
    writer.name("prevent_remove_payment_method")
    booleanAdapter.toJson(writer, value_.preventRemovePaymentMethod)
    writer.name("createdElapsedRealtime")
    longAdapter.toJson(writer, value_.createdElapsedRealtime)
    writer.endObject()
  }

  /**
   * A capacity of 26 is the exact length: 21 for the prefix, 4 for User and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}

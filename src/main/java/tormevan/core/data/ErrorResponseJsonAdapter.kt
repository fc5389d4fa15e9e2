/*
 * Converts ErrorResponse objects to and from JSON objects whose keys are the snake_case names in
 * options. fromJson matches each key against options and decodes its value with the adapter for
 * its type. Each field read clears one bit of mask0. After the object ends, the mask decides
 * between calling the constructor directly and calling the reflective defaults constructor kept in
 * cachedConstructor. toJson writes all ten keys in a fixed order, whatever their values.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * Each name's position here is the index selectName returns. It must stay aligned with the when
   * branches and with the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "code",
      "message_title", "message", "message_button", "message_icon", "action_open_wallet",
      "action_open_payment_method", "add_action_register", "error")

  /**
   * One nullable String adapter serves all six string fields, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val iconAdapter: JsonAdapter<DialogIcon?> = moshi.adapter(DialogIcon::class.java,
      emptySet(), "messageIcon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "actionOpenWallet")

  @Volatile
  private var cachedConstructor: Constructor<ErrorResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var status: String? = null
    var code: String? = null
    var messageTitle: String? = null
    var message: String? = null
    var messageButton: String? = null
    var messageIcon: DialogIcon? = null
    // These false values are placeholders. When a boolean key is absent, its mask bit stays set
    // and the defaults constructor uses the declared default instead of the passed value.
    var actionOpenWallet: Boolean? = false
    var actionOpenPaymentMethod: Boolean? = false
    var addActionRegister: Boolean? = false
    var error: String? = null
    reader.beginObject()
    // All 32 bits start set, and bit i is cleared when the field at options index i is read. A bit
    // still set among the low ten therefore means that field was absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          messageTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          messageButton = stringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          messageIcon = iconAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          actionOpenWallet = booleanAdapter.fromJson(reader)
          // A JSON null for a boolean is rejected rather than replaced by a default, because the
          // constructor takes a primitive boolean here.
          if (actionOpenWallet == null) {
            throw Util.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
          }
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
          if (actionOpenPaymentMethod == null) {
            throw Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method",
                reader)
          }
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          addActionRegister = booleanAdapter.fromJson(reader)
          if (addActionRegister == null) {
            throw Util.unexpectedNull("addActionRegister", "add_action_register", reader)
          }
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xFFFFFC00 has only the low ten bits cleared, which means every key was present. For
    // example, {"status":"x","error":"y"} clears bits 0 and 9, giving 0xFFFFFDFE. The reflective
    // path then runs, and bits 1 to 8 tell the constructor to use defaults for code through
    // addActionRegister.
    return if (mask0 == 0xFFFFFC00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      ErrorResponse(
          status,
          code,
          messageTitle,
          message,
          messageButton,
          messageIcon,
          actionOpenWallet as Boolean,
          actionOpenPaymentMethod as Boolean,
          addActionRegister as Boolean,
          error
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes defaults markers). We use
      // the runtime classes of any default primitives to delegate to the correct overload.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ErrorResponse> = this.cachedConstructor
          ?: ErrorResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, DialogIcon::class.java,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The last two arguments are the mask, which fills the synthetic constructor's int
      // parameter, and null for its marker parameter.
      localConstructor.newInstance(
          status,
          code,
          messageTitle,
          message,
          messageButton,
          messageIcon,
          actionOpenWallet,
          actionOpenPaymentMethod,
          addActionRegister,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    // A null root value is refused; wrapping the adapter with nullSafe() is the way to write JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("message_title")
    stringAdapter.toJson(writer, value_.messageTitle)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("message_button")
    stringAdapter.toJson(writer, value_.messageButton)
    writer.name("message_icon")
    iconAdapter.toJson(writer, value_.messageIcon)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value_.actionOpenWallet)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value_.actionOpenPaymentMethod)
    writer.name("add_action_register")
    booleanAdapter.toJson(writer, value_.addActionRegister)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}

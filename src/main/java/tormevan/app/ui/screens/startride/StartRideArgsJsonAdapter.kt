/*
 * Converts StartRideArgs to and from JSON with Moshi, reusing one nullable-String adapter for both
 * title and paymentMethodId. fromJson reads keys in any order, rejects a JSON null for
 * controlFlow, vehicleId and addonsIds, and records in a bit mask whether addonsIds appeared. If
 * it did, the ordinary constructor runs. Otherwise Kotlin's default-arguments constructor is found
 * once by reflection, cached, and called with the mask so that the empty-list default applies.
 * toJson writes the five properties in declaration order.
 */
package tormevan.app.ui.screens.startride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartRideArgsJsonAdapter(moshi: Moshi) : JsonAdapter<StartRideArgs>() {
  /**
   * Positions 0–4 are the selectName results handled in fromJson and follow the constructor's
   * parameter order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("controlFlow", "vehicleId", "title", "paymentMethodId", "addonsIds")

  private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "controlFlow")

  private val vehicleIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "vehicleId")

  /**
   * Nullable, so a JSON null is accepted; the same adapter is reused for paymentMethodId.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val addonsIdsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "addonsIds")

  @Volatile
  private var constructorRef: Constructor<StartRideArgs>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StartRideArgs").append(')') }

  override fun fromJson(reader: JsonReader): StartRideArgs {
    var controlFlow: String? = null
    var vehicleId: Int? = null
    var title: String? = null
    var paymentMethodId: String? = null
    var addonsIds: List<Int>? = null
    // A set bit i means parameter i takes its Kotlin default. Only addonsIds (bit 4, 0x10) has
    // one, and -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> controlFlow = controlFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "controlFlow", reader)
        1 -> vehicleId = vehicleIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
            "vehicleId", reader)
        2 -> title = titleAdapter.fromJson(reader)
        3 -> paymentMethodId = titleAdapter.fromJson(reader)
        4 -> {
          addonsIds = addonsIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonsIds",
            "addonsIds", reader)
          // addonsIds was present, so its default must not be applied
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals -1 with bit 4 cleared, so addonsIds was read. For example,
    // {"controlFlow":"RENTAL","vehicleId":7,"addonsIds":[1]} lands here, while omitting addonsIds
    // leaves mask0 at -1 and takes the else branch.
    if (mask0 == 0xffffffef.toInt()) {
      return StartRideArgs(
          controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow",
              reader),
          vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
          title = title,
          paymentMethodId = paymentMethodId,
          addonsIds = addonsIds!!
      )
    } else {
      // This is the synthetic constructor: the five properties, the mask and a marker slot (filled
      // by the trailing null). With mask0 = -1 it substitutes listOf() for the null addonsIds
      // passed in.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StartRideArgs> = this.constructorRef ?:
          StartRideArgs::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
          title,
          paymentMethodId,
          addonsIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: StartRideArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    controlFlowAdapter.toJson(writer, value.controlFlow)
    writer.name("vehicleId")
    vehicleIdAdapter.toJson(writer, value.vehicleId)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("paymentMethodId")
    titleAdapter.toJson(writer, value.paymentMethodId)
    writer.name("addonsIds")
    addonsIdsAdapter.toJson(writer, value.addonsIds)
    writer.endObject()
  }
}

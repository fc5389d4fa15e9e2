package tormevan.app.ui.screens.renlalor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class RenlaLorArgsJsonAdapter(moshi: Moshi) : JsonAdapter<RenlaLorArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "renlaLorId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "renlaLorId")

  @Volatile
  private var constructorRef: Constructor<RenlaLorArgs>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RenlaLorArgs").append(')') }

  override fun fromJson(reader: JsonReader): RenlaLorArgs {
    var controlFlow: String? = null
    var renlaLorId: Int? = null
    // Each bit that is still set marks a parameter that should take its Kotlin default, and bit 1
    // is renlaLorId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "controlFlow", reader)
        1 -> {
          renlaLorId = intAdapter.fromJson(reader)
          // Clears the default bit of renlaLorId.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped so extra JSON fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All bits except bit 1 are set only when renlaLorId was present, so the plain
    // constructor can be used.
    if (mask0 == 0xfffffffd.toInt()) {
      return RenlaLorArgs(
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
        renlaLorId = renlaLorId
      )
    } else {
      // The synthetic defaults constructor takes the mask and a marker, and the lookup is cached
      // after the first call.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          RenlaLorArgs::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      return localConstructor.newInstance(
          controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          renlaLorId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RenlaLorArgs?) {
    if (value == null) {
      // A null value can't be written without nullSafe(), so this throws instead of emitting JSON
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.name("renlaLorId")
    // A null renlaLorId is still written, as an explicit JSON null.
    intAdapter.toJson(writer, value.renlaLorId)
    writer.endObject()
  }
}

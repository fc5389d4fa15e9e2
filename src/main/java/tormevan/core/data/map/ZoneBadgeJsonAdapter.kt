/*
 * Converts ZoneBadge to and from JSON with id, title and coordinates keys. While reading, a bit
 * mask records whether the defaulted id parameter appeared. If it did, the plain constructor runs.
 * If not, a constructor that takes the mask is looked up by reflection once, cached, and called so
 * that id gets its declared default. Title and coordinates are always required.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class ZoneBadgeJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneBadge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "coordinates")

  /**
   * The nullable Int adapter accepts an explicit JSON null for id, unlike the title and
   * coordinates fields.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Volatile makes a constructor found on one thread visible to others; if two threads race, the
   * lookup just runs twice.
   */
  @Volatile
  private var constructorCache: Constructor<ZoneBadge>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ZoneBadge {
    var id: Int? = null
    var title: String? = null
    var coordinates: Coordinates? = null
    // Bit 0 stands for id; starting with all bits set means no defaulted parameter has been seen
    // yet.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          // This clears bit 0 even when the value read was null: -1 and 0xfffffffe gives
          // 0xfffffffe, so an explicit "id":null is passed through as null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
            "coordinates", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":5,...} the mask is 0xfffffffe and the direct branch runs; without an id key mask0
    // stays -1 and the reflective branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ZoneBadge(
          id = id,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ZoneBadge> = this.constructorCache ?:
          ZoneBadge::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Coordinates::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      // The set bits in the mask tell the constructor which arguments to replace with defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          id, 
          title ?: throw Util.missingProperty("title", "title", reader), 
          coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
          mask0, 
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ZoneBadge?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    // Whether a null id shows up in the output depends on the writer's null-serialization setting.
    idAdapter.toJson(writer, value.id)

    writer.name("title")
    titleAdapter.toJson(writer, value.title)

    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value.coordinates)

    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ZoneBadge").append(')')
    }
}

/*
 * Converts TaxiOperationalZone between JSON and objects with Moshi. fromJson reads id, area and
 * color through non-null adapters and badge through a nullable one, skipping unknown keys. Absent
 * required values throw Util.missingProperty in either construction path. Only a present badge
 * changes the mask, which picks the direct constructor or the cached reflective one that lets
 * badge default to null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

class TaxiOperationalZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiOperationalZone>() {
  /**
   * Key order fixes the indices 0 to 3 used by the when below; badge's index 3 matches its bit 3
   * in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "area", "color", "badge")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(),
      "area")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val nullableZoneBadgeAdapter: JsonAdapter<ZoneBadge?> = moshi.adapter(ZoneBadge::class.java, emptySet(),
      "badge")

  @Volatile
  private var constructorRef: Constructor<TaxiOperationalZone>? = null

  override fun fromJson(reader: JsonReader): TaxiOperationalZone {
    var id: Int? = null
    var area: Area? = null
    var color: String? = null
    var badge: ZoneBadge? = null
    // Only the optional badge clears a bit; the other properties are required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for any required key throws Util.unexpectedNull at once, before the
          // object is built.
          id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          area = areaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("area", "area", reader)
        }
        2 -> {
          color = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
        }
        3 -> {
          badge = nullableZoneBadgeAdapter.fromJson(reader)
          // 0xfffffff7 clears bit 3, the badge's position among the constructor parameters.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Example: input with id, area, color and a "badge": null entry clears bit 3 and uses the
    // direct constructor with badge null; without the badge key mask0 stays -1 and the reflective
    // path supplies the default.
    return if (mask0 == 0xfffffff7.toInt()) {
      TaxiOperationalZone(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          area = area ?: throw Util.missingProperty("area", "area", reader),
          color = color ?: throw Util.missingProperty("color", "color", reader),
          badge = badge
      )
    } else {
      // The synthetic constructor is looked up once by parameter types, including the Int mask and
      // the marker, and cached in the volatile field.
      val localConstructor: Constructor<TaxiOperationalZone> = this.constructorRef ?:
          TaxiOperationalZone::class.java.getDeclaredConstructor(Int::class.java, Area::class.java,
          String::class.java, ZoneBadge::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          area ?: throw Util.missingProperty("area", "area", reader),
          color ?: throw Util.missingProperty("color", "color", reader),
          badge,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TaxiOperationalZone?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("area")
    areaAdapter.toJson(writer, value.area)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("badge")
    nullableZoneBadgeAdapter.toJson(writer, value.badge)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaxiOperationalZone)"
}

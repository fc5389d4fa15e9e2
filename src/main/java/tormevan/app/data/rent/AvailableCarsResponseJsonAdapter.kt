/*
 * Converts AvailableCarsResponse to and from JSON. Reading fills nullable locals for
 * vehicle_models and localized_title and skips unknown keys. mask0 records only whether
 * vehicle_models appeared, because title has no default. With the list present, the plain
 * constructor runs; otherwise a cached reflective constructor takes the mask and supplies the
 * empty list. Title is required on both paths.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AvailableCarsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableCarsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicle_models",
      "localized_title")

  /**
   * A parameterized List<RentVehicleModel> adapter; each element goes through the adapter Moshi
   * supplies for RentVehicleModel.
   */
  private val listOfRentVehicleModelAdapter: JsonAdapter<List<RentVehicleModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RentVehicleModel::class.java),
      emptySet(), "cars")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<AvailableCarsResponse>? = null

  override fun fromJson(reader: JsonReader): AvailableCarsResponse {
    var cars: List<RentVehicleModel>? = null
    var title: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cars = listOfRentVehicleModelAdapter.fromJson(reader)
          // An explicit null list is rejected; only an absent key gets the empty default.
          if (cars == null) {
            throw Util.unexpectedNull("cars", "vehicle_models", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "localized_title", reader)
          }
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // Example: a reply with only localized_title leaves mask0 at -1, not 0xfffffffe, so the mask
    // constructor runs with bit 0 set and cars becomes empty.
    if (mask0 == 0xfffffffe.toInt()) {
      return AvailableCarsResponse(
        cars = cars!!,
        title = title ?: throw Util.missingProperty("title", "localized_title", reader)
      )
    }
    // The constructor is looked up once and kept in the volatile field; the trailing marker
    // argument is passed as null.
    val localConstructor: Constructor<AvailableCarsResponse> = this.constructorRef ?:
        AvailableCarsResponse::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
      cars,
      title ?: throw Util.missingProperty("title", "localized_title", reader),
      mask0,
      null
    )
  }

  /**
   * Null input throws; otherwise both keys are written in the same order.
   */
  override fun toJson(writer: JsonWriter, value_: AvailableCarsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehicle_models")
    listOfRentVehicleModelAdapter.toJson(writer, value_.cars)
    writer.name("localized_title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AvailableCarsResponse").append(')') }
}

/*
 * Converts BookVehicleResponseSuccess to and from a JSON object with the keys rental and vehicle,
 * handing each to the adapter Moshi provides for its type. Both constructor parameters are
 * required, so fromJson needs no mask or defaults constructor. It reads the keys in any order,
 * skips unknown ones, and calls the constructor directly once the object is closed.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.vehicle.Vehicle

public class BookVehicleResponseSuccessJsonAdapter(moshi: Moshi) : JsonAdapter<BookVehicleResponseSuccess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rental", "vehicle")

    private val rentalAdapter: JsonAdapter<Rental> = moshi.adapter(Rental::class.java, emptySet(), "rental")

    private val vehicleAdapter: JsonAdapter<Vehicle> = moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

    override fun fromJson(reader: JsonReader): BookVehicleResponseSuccess {
        reader.beginObject()
        var rental: Rental? = null
        var vehicle: Vehicle? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws here, while a missing key throws missingProperty only after
                // the loop.
                0 -> rental = rentalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rental", "rental", reader)
                1 -> vehicle = vehicleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)
            }
        }
        reader.endObject()
        return BookVehicleResponseSuccess(
            rental ?: throw Util.missingProperty("rental", "rental", reader),
            vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader)
        )
    }

    /**
     * A null root is rejected, and both keys are always written in options order.
     */
    override fun toJson(writer: JsonWriter, value_: BookVehicleResponseSuccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rental")
        rentalAdapter.toJson(writer, value_.rental)
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value_.vehicle)
        writer.endObject()
    }

    /**
     * Capacity 48 is the exact length: 21 for "GeneratedJsonAdapter(", 26 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("BookVehicleResponseSuccess").append(')')
    }
}

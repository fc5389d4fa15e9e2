/*
 * Converts between JSON objects and RideResponse. fromJson matches six keys by index, decodes each
 * with a type-specific delegate adapter, and tracks in a bit mask which keys appeared. When all
 * six are present it calls the primary constructor. Otherwise the mask goes to Kotlin's
 * default-argument constructor, found once by reflection and cached, which substitutes
 * RideResponse's declared defaults for the missing keys. toJson always emits all six keys in the
 * same order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RideResponse>() {

    /**
     * The order here fixes both selectName's return value and each key's mask bit, from 0 for
     * "vehicles" to 5 for "payment_method_flow".
     */
    private val options = JsonReader.Options.of(
        "vehicles",
        "action_insufficient_funds",
        "insufficient_funds_amount",
        "addons",
        "max_allowed_vehicles_per_user",
        "payment_method_flow"
    )

    private val vehiclesAdapter: JsonAdapter<List<Vehicle>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Vehicle::class.java),
        emptySet(),
        "vehicles"
    )

    /**
     * Used for both action_insufficient_funds and payment_method_flow.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "actionInsufficientFunds"
    )

    /**
     * Uses a boxed Long so that a JSON null for insufficient_funds_amount decodes to null instead
     * of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "insufficientFundsAmount"
    )

    private val addonsAdapter: JsonAdapter<List<Addon>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Addon::class.java),
        emptySet(),
        "addons"
    )

    private val maxRidesAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "maxRides"
    )

    @Volatile
    private var constructorRef: Constructor<RideResponse>? = null

    override fun fromJson(reader: JsonReader): RideResponse {
        reader.beginObject()

        var vehicles: List<Vehicle>? = null
        var actionInsufficientFunds: Boolean? = false
        var insufficientFundsAmount: Long? = null
        var addons: List<Addon>? = null
        // This 0 is not RideResponse's default. If the key is absent, bit 4 stays set and the
        // constructor supplies 1 instead.
        var maxRides: Int? = 0
        var paymentMethodFlow: Boolean? = false
        // Each branch clears bit i for key i after a successful read. A duplicate key simply
        // overwrites the earlier value.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    vehicles = vehiclesAdapter.fromJson(reader)
                    if (vehicles == null) throw Util.unexpectedNull("vehicles", "vehicles", reader)
                    mask = mask and ((1 shl 0).inv())
                }
                1 -> {
                    actionInsufficientFunds = booleanAdapter.fromJson(reader)
                    if (actionInsufficientFunds == null) throw Util.unexpectedNull(
                        "actionInsufficientFunds", "action_insufficient_funds", reader
                    )
                    mask = mask and ((1 shl 1).inv())
                }
                2 -> {
                    // This is the only field whose JSON null is accepted. Every other branch
                    // throws unexpectedNull with the property name and the JSON name.
                    insufficientFundsAmount = nullableLongAdapter.fromJson(reader)
                    mask = mask and ((1 shl 2).inv())
                }
                3 -> {
                    addons = addonsAdapter.fromJson(reader)
                    if (addons == null) throw Util.unexpectedNull("addons", "addons", reader)
                    mask = mask and ((1 shl 3).inv())
                }
                4 -> {
                    maxRides = maxRidesAdapter.fromJson(reader)
                    if (maxRides == null) throw Util.unexpectedNull("maxRides", "max_allowed_vehicles_per_user", reader)
                    mask = mask and ((1 shl 4).inv())
                }
                5 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader)
                    if (paymentMethodFlow == null) throw Util.unexpectedNull("paymentMethodFlow", "payment_method_flow", reader)
                    mask = mask and ((1 shl 5).inv())
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 to 5 cleared is -64. A body of just {"vehicles": []} leaves mask at -2.
        // The slow path then builds a response with actionInsufficientFunds false,
        // insufficientFundsAmount null, addons empty, maxRides 1 and paymentMethodFlow false.
        return if (mask == -64) {
            // fast path: all required present
            RideResponse(
                vehicles!!,
                actionInsufficientFunds!!,
                insufficientFundsAmount,
                addons!!,
                maxRides!!,
                paymentMethodFlow!!
            )
        } else {
            // reflection path (apply defaults)
            var ctor = constructorRef
            if (ctor == null) {
                // Takes the six property types, then the Int mask and the marker class. Boolean
                // and Int must be primitive and Long must be boxed to match the declaration.
                ctor = RideResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Values at still-set bits are ignored, so the placeholder nulls and zeros never reach
            // the object. The final null fills the marker slot.
            ctor.newInstance(
                vehicles,
                actionInsufficientFunds,
                insufficientFundsAmount,
                addons,
                maxRides,
                paymentMethodFlow,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RideResponse?) {
        // A null response is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("vehicles"); vehiclesAdapter.toJson(writer, value.vehicles)

        writer.name("action_insufficient_funds"); booleanAdapter.toJson(writer, value.actionInsufficientFunds)

        writer.name("insufficient_funds_amount"); nullableLongAdapter.toJson(writer, value.insufficientFundsAmount)

        writer.name("addons"); addonsAdapter.toJson(writer, value.addons)

        writer.name("max_allowed_vehicles_per_user"); maxRidesAdapter.toJson(writer, value.maxRides)

        writer.name("payment_method_flow"); booleanAdapter.toJson(writer, value.paymentMethodFlow)

        writer.endObject()
    }

    /**
     * The capacity of 34 equals the label's length.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(RideResponse)")
    }
}

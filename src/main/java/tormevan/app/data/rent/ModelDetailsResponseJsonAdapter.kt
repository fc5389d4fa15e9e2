/*
 * Converts ModelDetailsResponse to and from JSON with Moshi, and hands each of its four fields to
 * a nested adapter built once from the given Moshi. fromJson collects keys in any order, skips
 * unknown ones and requires every key except pricing_package_id. A bit mask then picks either the
 * plain constructor or a reflective call to the cached defaults constructor. toJson writes the
 * four keys in a fixed order.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.SelectedPaymentMethod

class ModelDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModelDetailsResponse>() {
    /**
     * selectName returns an index into this list, so the numbered when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle_model", "addons",
        "selected_payment_method", "pricing_package_id")

    private val rentVehicleModelAdapter: JsonAdapter<RentVehicleModel> =
        moshi.adapter<RentVehicleModel>(RentVehicleModel::class.java, emptySet(), "rentVehicleModel")

    private val addonsAdapter: JsonAdapter<List<Addon>> =
        moshi.adapter<List<Addon>>(Types.newParameterizedType(List::class.java, Addon::class.java),
        emptySet(), "addons")

    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
        moshi.adapter<SelectedPaymentMethod>(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

    /**
     * This adapter uses the boxed Integer type, so a JSON null reads as null instead of throwing
     * as it does for the three other fields.
     */
    private val pricingPackageIdAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "pricingPackageId")

    /**
     * This is filled on the first read that lacks pricing_package_id. It is volatile so other
     * threads see the cached value, and concurrent first reads may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ModelDetailsResponse>? = null

    override fun fromJson(reader: JsonReader): ModelDetailsResponse {
        var rentVehicleModel: RentVehicleModel? = null
        var addons: List<Addon>? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        var pricingPackageId: Int? = null
        // Bit 3 stands for pricingPackageId, the fourth constructor parameter; while the bit is
        // set, the defaults constructor uses that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means an unknown name, whose name and value are both skipped; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rentVehicleModel = rentVehicleModelAdapter.fromJson(reader) ?:
                throw unexpectedNull("rentVehicleModel", "vehicle_model", reader)
                1 -> addons = addonsAdapter.fromJson(reader) ?:
                throw unexpectedNull("addons", "addons", reader)
                2 -> selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader) ?:
                throw unexpectedNull("selectedPaymentMethod", "selected_payment_method", reader)
                3 -> {
                    // An explicit JSON null still clears the bit, so the result keeps null rather
                    // than the declared default.
                    pricingPackageId = pricingPackageIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 3 (0x8) cleared is -9, so this branch runs only when pricing_package_id was
        // read.
        if (mask0 == -9) {
            @Suppress("UNCHECKED_CAST")
            return ModelDetailsResponse(
                rentVehicleModel = rentVehicleModel ?: throw missingProperty("rentVehicleModel", "vehicle_model", reader),
                addons = addons ?: throw missingProperty("addons", "addons", reader),
                selectedPaymentMethod = selectedPaymentMethod ?: throw missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
                pricingPackageId = pricingPackageId
            )
        } else {
            // These types must match the defaults constructor's JVM signature: the four fields,
            // then an int for the mask, then the marker class.
            val localConstructor: Constructor<ModelDetailsResponse> = this.constructorRef ?:
                ModelDetailsResponse::class.java.getDeclaredConstructor(RentVehicleModel::class.java,
                List::class.java, SelectedPaymentMethod::class.java, Integer::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                rentVehicleModel ?: throw missingProperty("rentVehicleModel", "vehicle_model", reader),
                addons ?: throw missingProperty("addons", "addons", reader),
                selectedPaymentMethod ?: throw missingProperty("selectedPaymentMethod",
                    "selected_payment_method", reader),
                pricingPackageId, mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ModelDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_model")
        rentVehicleModelAdapter.toJson(writer, value_.rentVehicleModel)
        writer.name("addons")
        addonsAdapter.toJson(writer, value_.addons)
        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value_.selectedPaymentMethod)
        writer.name("pricing_package_id")
        pricingPackageIdAdapter.toJson(writer, value_.pricingPackageId)
        writer.endObject()
    }

    /**
     * The capacity is the exact length: 42 = 21 for "GeneratedJsonAdapter(" + 20 for
     * "ModelDetailsResponse" + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ModelDetailsResponse").append(')')
    }
}

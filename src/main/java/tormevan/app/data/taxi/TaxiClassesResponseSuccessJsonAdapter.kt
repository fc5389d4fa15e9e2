/*
 * Reads and writes TaxiClassesResponseSuccess as JSON, delegating each field to an adapter
 * obtained from Moshi when the adapter is constructed. fromJson walks the object once and tracks
 * the three defaulted fields in a bit mask, while selectedPaymentMethod is tracked only by being
 * non-null. If every defaulted key was seen, it calls the primary constructor; otherwise it uses
 * the cached default-filling constructor. Either path throws if selected_payment_method never
 * appeared. toJson emits all four keys, including scheduled_data when it is null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.SelectedPaymentMethod

class TaxiClassesResponseSuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiClassesResponseSuccess>() {
  /**
   * Index order matters: fromJson maps 0 to classes, 1 to waypoints, 2 to scheduled_data and 3 to
   * selected_payment_method.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classes", "waypoints",
      "scheduled_data", "selected_payment_method")

  private val listOfTaxiClassAdapter: JsonAdapter<List<TaxiClass>> = moshi.adapter(Types.newParameterizedType(List::class.java, TaxiClass::class.java), emptySet(), "classes")

  /**
   * Elements use the boxed Double type because they sit inside nested generic lists.
   */
  private val listOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "waypoints")

  private val nullableScheduledDataAdapter: JsonAdapter<ScheduledData?> =
      moshi.adapter(ScheduledData::class.java, emptySet(),
      "scheduledData")

  private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
      moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

  @Volatile
  private var constructorRef: Constructor<TaxiClassesResponseSuccess>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TaxiClassesResponseSuccess").append(')') }

  override fun fromJson(reader: JsonReader): TaxiClassesResponseSuccess {
    var classes: List<TaxiClass>? = null
    var waypoints: List<List<Double>>? = null
    var scheduledData: ScheduledData? = null
    var selectedPaymentMethod: SelectedPaymentMethod? = null
    // Bits 0, 1 and 2 stand for classes, waypoints and scheduled_data. The payment method has no
    // bit because it has no default. With all three seen, clearing bits worth 1, 2 and 4 from -1
    // leaves -8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          classes = listOfTaxiClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classes",
              "classes", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          waypoints = listOfListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypoints", "waypoints",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // There is no null check, so an explicit null is kept and still clears bit 2, and the
          // default is then not used.
          scheduledData = nullableScheduledDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // This field is not recorded in mask0; its presence is checked after the loop by the
          // null test instead.
          selectedPaymentMethod =
              selectedPaymentMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPaymentMethod",
              "selected_payment_method", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a response without waypoints leaves bit 1 set, so mask0 is -6 and the else branch
    // fills waypoints with an empty list.
    if( mask0 == -8){
      // classes and waypoints cannot be null here, because their bits clear only after a read that
      // rejected null.
      return TaxiClassesResponseSuccess(

        classes!!,
        waypoints!!,
        scheduledData,
        selectedPaymentMethod ?: throw Util.missingProperty("selectedPaymentMethod",
              "selected_payment_method", reader),
      )
    }
    else {
      // Some fields were absent: use the synthetic defaults constructor, cached after the first lookup.
      val localConstructor: Constructor<TaxiClassesResponseSuccess> = constructorRef
          ?: TaxiClassesResponseSuccess::class.java.getDeclaredConstructor(List::class.java, List::class.java, ScheduledData::class.java, SelectedPaymentMethod::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The final null fills the marker parameter, and a missing payment method is still rejected
      // before the call.
      return localConstructor.newInstance(
          classes,
          waypoints,
          scheduledData,
          selectedPaymentMethod ?: throw Util.missingProperty("selectedPaymentMethod",
              "selected_payment_method", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiClassesResponseSuccess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classes")
    listOfTaxiClassAdapter.toJson(writer, value_.classes)
    writer.name("waypoints")
    listOfListOfDoubleAdapter.toJson(writer, value_.waypoints)
    writer.name("scheduled_data")
    nullableScheduledDataAdapter.toJson(writer, value_.scheduledData)
    writer.name("selected_payment_method")
    selectedPaymentMethodAdapter.toJson(writer, value_.selectedPaymentMethod)
    writer.endObject()
  }
}

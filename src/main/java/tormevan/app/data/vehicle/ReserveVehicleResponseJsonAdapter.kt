/*
 * Converts between JSON objects and ReserveVehicleResponse through Moshi, using seven snake-case
 * keys and one camel-case key. fromJson matches each key by index and decodes its value with one
 * of the delegate adapters built in the constructor. It also records in a bit mask which keys were
 * seen. That mask decides between calling the primary constructor directly and calling Kotlin's
 * default-argument constructor, which is looked up once by reflection and then cached. toJson
 * writes all eight keys in the same order with the same delegates.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReserveVehicleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReserveVehicleResponse>() {

    /**
     * Each name's position is the index selectName returns and also the mask bit fromJson clears.
     * Reordering this list means renumbering the when branches as well.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "action_document_verification_required",
        "action_open_wallet",
        "action_open_payment_method",
        "action_save_card",
        "left_reservation_seconds",
        "user_verification_id",
        "elapsedMillisSinceBootWhenCreated"
    )

    /**
     * Shared by both string fields, message and user_verification_id. A JSON null decodes to null
     * instead of failing.
     */
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "message"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "actionDocumentVerificationRequired"
    )

    /**
     * Shared by the three non-null flags. fromJson still checks each result for null and reports
     * any with unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "actionOpenWallet"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "leftReservationSeconds"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "elapsedMillisSinceBootWhenCreated"
    )

    /**
     * Caches the default-argument constructor after the first slow-path lookup. A race between
     * threads only means the lookup may run twice.
     */
    @Volatile
    private var constructorRef: Constructor<ReserveVehicleResponse>? = null

    override fun fromJson(reader: JsonReader): ReserveVehicleResponse {
        reader.beginObject()

        var message: String? = null
        var actionDocumentVerificationRequired: Boolean? = null
        // These starting values are placeholders. When a key is absent its bit stays set, so the
        // constructor ignores the passed value and uses the declared default.
        var actionOpenWallet: Boolean? = false
        var actionOpenPaymentMethod: Boolean? = false
        var actionSaveCard: Boolean? = false
        var leftReservationSeconds: Int? = null
        var userVerificationId: String? = null
        var elapsedMillisSinceBootWhenCreated: Long? = 0L
        // Starts with every bit set. Bit i is cleared once option i is read, even when the value
        // is JSON null, so a present null stays null instead of being replaced by a default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their values, so extra fields
                    // are ignored.
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    mask = mask and ((1 shl 0).inv())
                }
                1 -> {
                    actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and ((1 shl 1).inv())
                }
                2 -> {
                    actionOpenWallet = booleanAdapter.fromJson(reader)
                    if (actionOpenWallet == null) throw Util.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
                    mask = mask and ((1 shl 2).inv())
                }
                3 -> {
                    actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
                    if (actionOpenPaymentMethod == null) throw Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
                    mask = mask and ((1 shl 3).inv())
                }
                4 -> {
                    actionSaveCard = booleanAdapter.fromJson(reader)
                    if (actionSaveCard == null) throw Util.unexpectedNull("actionSaveCard", "action_save_card", reader)
                    mask = mask and ((1 shl 4).inv())
                }
                5 -> {
                    leftReservationSeconds = nullableIntAdapter.fromJson(reader)
                    mask = mask and ((1 shl 5).inv())
                }
                6 -> {
                    userVerificationId = messageAdapter.fromJson(reader)
                    mask = mask and ((1 shl 6).inv())
                }
                7 -> {
                    elapsedMillisSinceBootWhenCreated = longAdapter.fromJson(reader)
                    if (elapsedMillisSinceBootWhenCreated == null) throw Util.unexpectedNull(
                        "elapsedMillisSinceBootWhenCreated", "elapsedMillisSinceBootWhenCreated", reader
                    )
                    mask = mask and ((1 shl 7).inv())
                }
            }
        }
        reader.endObject()

        // With all eight keys read, bits 0 to 7 are clear, and -1 with its low eight bits cleared
        // is -256. If left_reservation_seconds (bit 5) is missing, mask is -256 + 32 = -224 and
        // the slow path runs.
        return if (mask == -256) {
            // fast path
            ReserveVehicleResponse(
                message,
                actionDocumentVerificationRequired,
                actionOpenWallet!!,
                actionOpenPaymentMethod!!,
                actionSaveCard!!,
                leftReservationSeconds,
                userVerificationId,
                elapsedMillisSinceBootWhenCreated!!
            )
        } else {
            // slow path
            var ctor = constructorRef
            if (ctor == null) {
                // The parameter list is the eight property types, then an Int for the mask, then
                // Kotlin's marker type. Primitive and boxed types must match the declaration
                // exactly or the lookup throws.
                ctor = ReserveVehicleResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // Each still-set low bit tells the constructor to use that parameter's default. The
            // trailing null fills the marker slot.
            ctor.newInstance(
                message,
                actionDocumentVerificationRequired,
                actionOpenWallet,
                actionOpenPaymentMethod,
                actionSaveCard,
                leftReservationSeconds,
                userVerificationId,
                elapsedMillisSinceBootWhenCreated,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReserveVehicleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, including nullable ones holding null. Whether those
        // nulls appear in the output depends on the writer.
        writer.beginObject()

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("action_document_verification_required")
        nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)

        writer.name("action_open_wallet")
        booleanAdapter.toJson(writer, value.actionOpenWallet)

        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)

        writer.name("action_save_card")
        booleanAdapter.toJson(writer, value.actionSaveCard)

        writer.name("left_reservation_seconds")
        nullableIntAdapter.toJson(writer, value.leftReservationSeconds)

        writer.name("user_verification_id")
        messageAdapter.toJson(writer, value.userVerificationId)

        writer.name("elapsedMillisSinceBootWhenCreated")
        longAdapter.toJson(writer, value.elapsedMillisSinceBootWhenCreated)

        writer.endObject()
    }

    /**
     * The capacity of 44 equals the label's length.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(ReserveVehicleResponse)")
    }
}

/*
 * Converts VehicleStatusResponse to and from JSON, mapping nine keys to the constructor's nine
 * parameters. fromJson reads each known key with a nested adapter and clears that key's bit in a
 * mask. The three action flags are non-null Booleans and fail on an explicit JSON null, while the
 * other fields accept null. If all nine keys were seen, it calls the constructor directly.
 * Otherwise it calls a cached synthetic default-arguments constructor with the mask, so missing
 * fields take the data class defaults. toJson writes all nine keys in the same order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.vehicle

import strings.StringBuilders

import kotlin.collections.EmptySet

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON adapter for [VehicleStatusResponse].
 *
 * Handles:
 * - JSON field-name mapping.
 * - Optional & nullable fields.
 * - Non-null primitive flags with defaults (`actionOpenWallet`, `actionOpenPaymentMethod`,
 *   `actionSaveCard`).
 * - Fast path when *all* params are present; otherwise falls back to the
 *   synthetic `(… int, DefaultConstructorMarker)` constructor for Kotlin defaults.
 */
class VehicleStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleStatusResponse>() {

    /* 1 ── Options list (must match the JSON names) ─────────────────── */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "scooter",
        "action_document_verification_required",
        "action_open_wallet",
        "action_open_payment_method",
        "action_save_card",
        "is_available",
        "user_verification_id",
        "selected_payment_method"
    )

    /* 2 ── Nested adapters ──────────────────────────────────────────── */
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptySet, "message")

    // Adapter for [Vehicle]
    private val vehicleAdapter: JsonAdapter<Vehicle?> =
        moshi.adapter(Vehicle::class.java, EmptySet, "vehicle")

    // Boolean? helpers
    private val booleanObjectAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, EmptySet, "actionDocumentVerificationRequired")

    // Non-null booleans with default
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, EmptySet, "actionOpenWallet")

    /**
     * Nullable adapter for the selected_payment_method object, used for both reading and writing.
     */
    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod?> =
        moshi.adapter(SelectedPaymentMethod::class.java, EmptySet, "selectedPaymentMethod")

    /**
     * Looked up on the first fallback call and kept for reuse across calls and threads.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleStatusResponse>? = null

    /* 3 ── Deserialize ──────────────────────────────────────────────── */
    override fun fromJson(reader: JsonReader): VehicleStatusResponse {
        // Consumes the opening brace. Anything other than an object fails here.
        reader.beginObject()

        // Defaults mirror Kotlin property defaults.
        var message: String? = null
        var vehicle: Vehicle? = null
        var actionDocVerTrueFalse: Boolean? = null
        // On the fallback path these false values are only placeholders. A missing key keeps its
        // mask bit set, and the constructor then applies its own default instead of this value.
        var actionOpenWallet: Boolean = false
        var actionOpenPayMethod: Boolean = false
        var actionSaveCard: Boolean = false
        var isAvailable: Boolean? = null
        var userVerificationId: String? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null

        var mask = -1 // bit set = param still missing

        // The nine keys map to bits 0–8 of the mask, in options order.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> {                      // message
                    message = messageAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {                      // scooter
                    vehicle = vehicleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {                      // action_document_verification_required
                    actionDocVerTrueFalse = booleanObjectAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {                      // action_open_wallet
                    // A JSON null for this key fails the read instead of being stored. The elvis
                    // guard names actionOpenWallet and action_open_wallet in its exception.
                    actionOpenWallet = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionOpenWallet",
                            "action_open_wallet",
                            reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {                      // action_open_payment_method
                    // Same non-null rule as action_open_wallet, through the shared booleanAdapter.
                    actionOpenPayMethod = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionOpenPaymentMethod",
                            "action_open_payment_method",
                            reader
                        )
                    mask = mask and 16.inv()
                }

                5 -> {                      // action_save_card
                    actionSaveCard = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionSaveCard",
                            "action_save_card",
                            reader
                        )
                    mask = mask and 32.inv()
                }

                6 -> {                      // is_available
                    // is_available shares the Boolean? adapter with
                    // action_document_verification_required, so a JSON null is kept as null.
                    isAvailable = booleanObjectAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {                      // user_verification_id
                    // user_verification_id reuses the String? adapter built for message.
                    userVerificationId = messageAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {                      // selected_payment_method
                    selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
                    // 0x100 is 256, bit 8, the highest bit any key clears.
                    mask = mask and 0x100.inv()
                }
            }
        }

        // Consumes the closing brace before either construction path.
        reader.endObject()

        /* Fast path – all params were read */
        if (mask == -512) /* bits 9-31 set */ {
            // Reached only when mask is -512, with bits 0–8 clear, meaning every key appeared and
            // no defaults are needed. Example: omitting only selected_payment_method leaves bit 8
            // set, so mask is -512 + 256 = -256 and the reflective path runs instead.
            return VehicleStatusResponse(
                message = message,
                vehicle = vehicle,
                actionDocumentVerificationRequired = actionDocVerTrueFalse,
                actionOpenWallet = actionOpenWallet,
                actionOpenPaymentMethod = actionOpenPayMethod,
                actionSaveCard = actionSaveCard,
                isAvailable = isAvailable,
                userVerificationId = userVerificationId,
                selectedPaymentMethod = selectedPaymentMethod
            )
        }

        /* Kotlin-default fallback – matches generated constructor signature */
        val ctor = constructorRef ?: VehicleStatusResponse::class.java
            .getDeclaredConstructor(
                String::class.java,                // message
                Vehicle::class.java,               // vehicle
                Boolean::class.javaObjectType,     // actionDocumentVerificationRequired
                Boolean::class.javaPrimitiveType,  // actionOpenWallet
                Boolean::class.javaPrimitiveType,  // actionOpenPaymentMethod
                Boolean::class.javaPrimitiveType,  // actionSaveCard
                Boolean::class.javaObjectType,     // isAvailable
                String::class.java,                // userVerificationId
                SelectedPaymentMethod::class.java,
                Int::class.javaPrimitiveType,      // mask
                Util.DEFAULT_CONSTRUCTOR_MARKER                              // DefaultConstructorMarker
            ).also { constructorRef = it }

        // Each parameter whose bit is still set gets the class default whatever its local holds.
        // For example, a missing action_save_card yields false and a missing is_available yields
        // null. The final null fills the DefaultConstructorMarker slot.
        return ctor.newInstance(
            message,
            vehicle,
            actionDocVerTrueFalse,
            actionOpenWallet,
            actionOpenPayMethod,
            actionSaveCard,
            isAvailable,
            userVerificationId,
            selectedPaymentMethod,
            mask,
            null
        )
    }

    /* 4 ── Serialize ────────────────────────────────────────────────── */
    override fun toJson(writer: JsonWriter, value: VehicleStatusResponse?) {
        // A null value throws. Wrapping the adapter with nullSafe() writes it as JSON null
        // instead.
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        // All nine keys are written in options order, so the output holds every flag even when it
        // equals its default.
        writer.beginObject()

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("scooter")
        vehicleAdapter.toJson(writer, value.vehicle)

        writer.name("action_document_verification_required")
        booleanObjectAdapter.toJson(writer, value.actionDocumentVerificationRequired)

        writer.name("action_open_wallet")
        // The three non-null flags go through the primitive boolean adapter.
        booleanAdapter.toJson(writer, value.actionOpenWallet)

        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)

        writer.name("action_save_card")
        booleanAdapter.toJson(writer, value.actionSaveCard)

        writer.name("is_available")
        booleanObjectAdapter.toJson(writer, value.isAvailable)

        writer.name("user_verification_id")
        messageAdapter.toJson(writer, value.userVerificationId)

        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)

        writer.endObject()
    }

    /**
     * 43 is the character length of the adapter name string.
     */
    override fun toString(): String = StringBuilders.build(
        43,
        "GeneratedJsonAdapter(VehicleStatusResponse)"
    )
}

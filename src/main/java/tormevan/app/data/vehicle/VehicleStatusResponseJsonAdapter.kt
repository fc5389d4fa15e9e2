package tormevan.app.data.vehicle

import a2.u_2

import fr.c0_2

import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2

import ij.b_2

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
    moshi: b0_2
) : o_2<VehicleStatusResponse>() {

    /* 1 ── Options list (must match the JSON names) ─────────────────── */
    private val options: t_2.a_2 = t_2.a_2.a(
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
    private val messageAdapter: o_2<String?> =
        moshi.c(String::class.java, c0_2.a, "message")

    // Adapter for [Vehicle]
    private val vehicleAdapter: o_2<Vehicle?> =
        moshi.c(Vehicle::class.java, c0_2.a, "vehicle")

    // Boolean? helpers
    private val booleanObjectAdapter: o_2<Boolean?> =
        moshi.c(Boolean::class.javaObjectType, c0_2.a, "actionDocumentVerificationRequired")

    // Non-null booleans with default
    private val booleanAdapter: o_2<Boolean> =
        moshi.c(Boolean::class.javaPrimitiveType!!, c0_2.a, "actionOpenWallet")

    /**
     * No separate adapters exist for isAvailable or userVerificationId; they reuse
     * booleanObjectAdapter and messageAdapter.
     */
    private val selectedPaymentMethodAdapter: o_2<SelectedPaymentMethod?> =
        moshi.c(SelectedPaymentMethod::class.java, c0_2.a, "selectedPaymentMethod")

    /**
     * Filled on the first default-needing parse and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleStatusResponse>? = null

    /* 3 ── Deserialize ──────────────────────────────────────────────── */
    override fun a(reader: t_2): VehicleStatusResponse {
        reader.b()

        // Defaults mirror Kotlin property defaults.
        var message: String? = null
        var vehicle: Vehicle? = null
        var actionDocVerTrueFalse: Boolean? = null
        // These false starting values are only placeholders: when a field is absent its bit stays
        // set, and the constructor fallback applies the class default instead.
        var actionOpenWallet: Boolean = false
        var actionOpenPayMethod: Boolean = false
        var actionSaveCard: Boolean = false
        var isAvailable: Boolean? = null
        var userVerificationId: String? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null

        // Nine fields use bits 0-8; bit 8 is 0x100.
        var mask = -1 // bit set = param still missing

        while (reader.w()) {
            when (reader.U(options)) {
                -1 -> { reader.X(); reader.n0() }

                0 -> {                      // message
                    message = messageAdapter.a(reader)
                    mask = mask and 1.inv()
                }

                1 -> {                      // scooter
                    vehicle = vehicleAdapter.a(reader)
                    mask = mask and 2.inv()
                }

                2 -> {                      // action_document_verification_required
                    actionDocVerTrueFalse = booleanObjectAdapter.a(reader)
                    mask = mask and 4.inv()
                }

                3 -> {                      // action_open_wallet
                    // The flags are non-null, so an explicit JSON null for action_open_wallet
                    // throws instead of becoming false.
                    actionOpenWallet = booleanAdapter.a(reader)
                        ?: throw b_2.j(
                            "actionOpenWallet",
                            "action_open_wallet",
                            reader
                        )
                    mask = mask and 8.inv()
                }

                4 -> {                      // action_open_payment_method
                    // Same rule as action_open_wallet: JSON null is rejected.
                    actionOpenPayMethod = booleanAdapter.a(reader)
                        ?: throw b_2.j(
                            "actionOpenPaymentMethod",
                            "action_open_payment_method",
                            reader
                        )
                    mask = mask and 16.inv()
                }

                5 -> {                      // action_save_card
                    // Same rule: a null action_save_card throws.
                    actionSaveCard = booleanAdapter.a(reader)
                        ?: throw b_2.j(
                            "actionSaveCard",
                            "action_save_card",
                            reader
                        )
                    mask = mask and 32.inv()
                }

                6 -> {                      // is_available
                    isAvailable = booleanObjectAdapter.a(reader)
                    mask = mask and 64.inv()
                }

                7 -> {                      // user_verification_id
                    userVerificationId = messageAdapter.a(reader)
                    mask = mask and 128.inv()
                }

                8 -> {                      // selected_payment_method
                    selectedPaymentMethod = selectedPaymentMethodAdapter.a(reader)
                    // 0x100 is the ninth bit, for selected_payment_method.
                    mask = mask and 0x100.inv()
                }
            }
        }

        reader.k()

        /* Fast path – all params were read */
        if (mask == -512) /* bits 9-31 set */ {
            // Reached only when mask is -512, meaning every bit 0-8 is clear (0xFFFFFE00), so
            // every parameter came from the JSON.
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
                b_2.c                              // DefaultConstructorMarker
            ).also { constructorRef = it }

        // The mask bits still set tell the constructor which parameters should take their
        // defaults; the trailing null fills the marker.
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
    override fun f(writer: x_2, value: VehicleStatusResponse?) {
        // Null is refused here; nullable writing needs the nullSafe wrapper.
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.b()

        writer.z("message")
        messageAdapter.f(writer, value.message)

        writer.z("scooter")
        vehicleAdapter.f(writer, value.vehicle)

        writer.z("action_document_verification_required")
        booleanObjectAdapter.f(writer, value.actionDocumentVerificationRequired)

        writer.z("action_open_wallet")
        // The three non-null flags share one primitive Boolean adapter.
        booleanAdapter.f(writer, value.actionOpenWallet)

        writer.z("action_open_payment_method")
        booleanAdapter.f(writer, value.actionOpenPaymentMethod)

        writer.z("action_save_card")
        booleanAdapter.f(writer, value.actionSaveCard)

        writer.z("is_available")
        booleanObjectAdapter.f(writer, value.isAvailable)

        writer.z("user_verification_id")
        messageAdapter.f(writer, value.userVerificationId)

        writer.z("selected_payment_method")
        selectedPaymentMethodAdapter.f(writer, value.selectedPaymentMethod)

        writer.s()
    }

    /**
     * The integer is passed along with the label unchanged.
     */
    override fun toString(): String = u_2.g(
        43,
        "GeneratedJsonAdapter(VehicleStatusResponse)"
    )
}

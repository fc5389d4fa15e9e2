package tormevan.app.data.vehicle

import a2.u_2

import fr.c0_2

import gj.b0_2
import gj.e0_2
import gj.o_2
import gj.t_2
import gj.x_2

import ij.b_2

import java.lang.reflect.Constructor

/**
 * JSON adapter for [VehiclePricingResponse].
 *
 * Handles:
 * - JSON field name mapping.
 * - Nullable vs non-nullable fields:
 *   * Non-null: [priceGroups], [additionalInfo], [pricingPackages].
 *   * Nullable: [subscriptionApplied], [subscriptionAvailable],
 *     [subscriptionSubAccountId], [increasedPrice], [decreasedPrice].
 */
class VehiclePricingResponseJsonAdapter(
    moshi: b0_2
) : o_2<VehiclePricingResponse>() {

    /**
     * Order matters: U(options) returns the index of the matched name, so each position must match
     * the when branch below (0 = pricing_data … 7 = pricing_packages).
     */
    private val options: t_2.a_2 = t_2.a_2.a(
        "pricing_data",
        "additional_info",
        "subscription_applied",
        "subscription_available",
        "subscription_subaccount_id",
        "increased_price",
        "decreased_price",
        "pricing_packages"
    )

    private val priceGroupsAdapter: o_2<List<PriceGroup>> =
        moshi.c(
            e0_2.d(List::class.java, PriceGroup::class.java),
            c0_2.a,
            "priceGroups"
        )

    private val additionalInfoAdapter: o_2<List<String>> =
        moshi.c(
            e0_2.d(List::class.java, String::class.java),
            c0_2.a,
            "additionalInfo"
        )

    private val subscriptionAppliedAdapter: o_2<Boolean?> =
        moshi.c(
            Boolean::class.javaObjectType,
            c0_2.a,
            "subscriptionApplied"
        )

    private val subscriptionSubAccountIdAdapter: o_2<Int?> =
        moshi.c(
            Int::class.javaObjectType,
            c0_2.a,
            "subscriptionSubAccountId"
        )

    private val increasedPriceAdapter: o_2<String?> =
        moshi.c(
            String::class.java,
            c0_2.a,
            "increasedPrice"
        )

    private val pricingPackagesAdapter: o_2<List<PricingPackage>> =
        moshi.c(
            e0_2.d(List::class.java, PricingPackage::class.java),
            c0_2.a,
            "pricingPackages"
        )

    @Volatile
    private var constructorRef: Constructor<VehiclePricingResponse>? = null

    override fun a(reader: t_2): VehiclePricingResponse {
        reader.b()

        var priceGroups: List<PriceGroup>? = null
        var additionalInfo: List<String>? = null
        var subscriptionApplied: Boolean? = null
        var subscriptionAvailable: Boolean? = null
        var subscriptionSubAccountId: Int? = null
        var increasedPrice: String? = null
        var decreasedPrice: String? = null
        var pricingPackages: List<PricingPackage>? = null

        // Starts all ones; each field read clears its bit, so a set bit means the field never
        // showed up in the JSON.
        var mask = -1

        while (reader.w()) {
            when (reader.U(options)) {
                -1 -> {
                    // Unknown name: skip the name and then its value so the reader stays in step.
                    reader.X()
                    reader.n0()
                }

                0 -> {
                    // Null or absent pricing_data is not allowed: an explicit JSON null throws
                    // here, naming both the property and the JSON key.
                    priceGroups = priceGroupsAdapter.a(reader)
                        ?: throw b_2.j(
                            "priceGroups",
                            "pricing_data",
                            reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    additionalInfo = additionalInfoAdapter.a(reader)
                        ?: throw b_2.j(
                            "additionalInfo",
                            "additional_info",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    subscriptionApplied = subscriptionAppliedAdapter.a(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // subscription_available reuses the Boolean? adapter built for
                    // subscription_applied; both are nullable Booleans.
                    subscriptionAvailable = subscriptionAppliedAdapter.a(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    subscriptionSubAccountId = subscriptionSubAccountIdAdapter.a(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    increasedPrice = increasedPriceAdapter.a(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    // decreased_price reuses the String? adapter named after increasedPrice.
                    decreasedPrice = increasedPriceAdapter.a(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    pricingPackages = pricingPackagesAdapter.a(reader)
                        ?: throw b_2.j(
                            "pricingPackages",
                            "pricing_packages",
                            reader
                        )
                    mask = mask and 128.inv()
                }
            }
        }

        reader.k()

        // -256 means bits 0-7 are all clear, so all eight fields were present (e.g. -1 with
        // 1,2,4…128 cleared = 0xFFFFFF00). Only then is the direct constructor used, and the !! on
        // the three lists cannot fail.
        if (mask == -256) {
            @Suppress("UNCHECKED_CAST")
            return VehiclePricingResponse(
                priceGroups = priceGroups!!,
                additionalInfo = additionalInfo!!,
                subscriptionApplied = subscriptionApplied,
                subscriptionAvailable = subscriptionAvailable,
                subscriptionSubAccountId = subscriptionSubAccountId,
                increasedPrice = increasedPrice,
                decreasedPrice = decreasedPrice,
                pricingPackages = pricingPackages!!
            )
        }

        // Otherwise uses the constructor that takes the extra Int mask and marker, which lets
        // missing parameters take their defaults. The type list must match the parameter order
        // exactly, or the lookup fails.
        val ctor = constructorRef ?: VehiclePricingResponse::class.java.getDeclaredConstructor(
            List::class.java, // priceGroups
            List::class.java, // additionalInfo
            Boolean::class.javaObjectType, // subscriptionApplied
            Boolean::class.javaObjectType, // subscriptionAvailable
            Int::class.javaObjectType, // subscriptionSubAccountId
            String::class.java, // increasedPrice
            String::class.java, // decreasedPrice
            List::class.java, // pricingPackages
            Int::class.javaPrimitiveType,
            b_2.c
        ).also { constructorRef = it }

        // Missing non-null lists arrive here as null; their set mask bits decide whether defaults
        // replace them.
        return ctor.newInstance(
            /* priceGroups            = */ priceGroups,
            /* additionalInfo         = */ additionalInfo,
            /* subscriptionApplied    = */ subscriptionApplied,
            /* subscriptionAvailable  = */ subscriptionAvailable,
            /* subscriptionSubAccountId = */ subscriptionSubAccountId,
            /* increasedPrice         = */ increasedPrice,
            /* decreasedPrice         = */ decreasedPrice,
            /* pricingPackages        = */ pricingPackages,
            /* constructorMask        = */ mask,
            /* marker                 = */ null
        )
    }

    override fun f(writer: x_2, value: VehiclePricingResponse?) {
        // Null values are rejected; callers needing null must use the nullSafe wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.b()
        writer.z("pricing_data")
        priceGroupsAdapter.f(writer, value.priceGroups)

        writer.z("additional_info")
        additionalInfoAdapter.f(writer, value.additionalInfo)

        writer.z("subscription_applied")
        subscriptionAppliedAdapter.f(writer, value.subscriptionApplied)

        writer.z("subscription_available")
        subscriptionAppliedAdapter.f(writer, value.subscriptionAvailable)

        writer.z("subscription_subaccount_id")
        subscriptionSubAccountIdAdapter.f(writer, value.subscriptionSubAccountId)

        writer.z("increased_price")
        increasedPriceAdapter.f(writer, value.increasedPrice)

        writer.z("decreased_price")
        increasedPriceAdapter.f(writer, value.decreasedPrice)

        writer.z("pricing_packages")
        pricingPackagesAdapter.f(writer, value.pricingPackages)

        writer.s()
    }

    /**
     * The number is passed along with the label; it is not explained here.
     */
    override fun toString(): String = u_2.g(
        44,
        "GeneratedJsonAdapter(VehiclePricingResponse)"
    )
}

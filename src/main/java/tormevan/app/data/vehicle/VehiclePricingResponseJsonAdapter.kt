/*
 * Converts VehiclePricingResponse to and from JSON with Moshi, mapping eight snake_case keys to
 * the class's constructor parameters. fromJson walks the object once. It matches each key by its
 * index in options, reads the value with the matching nested adapter and clears that key's bit in
 * a local mask. If every bit for the eight keys was cleared, it calls the constructor directly.
 * Otherwise it calls the synthetic default-arguments constructor through a cached reflective
 * handle, passing the mask so that absent parameters take the class's own defaults. toJson writes
 * all eight keys back in the same order through the same nested adapters, which are built once
 * from the given Moshi instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.vehicle

import strings.StringBuilders

import kotlin.collections.EmptySet

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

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
    moshi: Moshi
) : JsonAdapter<VehiclePricingResponse>() {

    /**
     * The position of each name is the index that selectName returns, so it must match the when
     * branches 0–7 in fromJson and the mask bit each branch clears; adding or reordering a name
     * means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pricing_data",
        "additional_info",
        "subscription_applied",
        "subscription_available",
        "subscription_subaccount_id",
        "increased_price",
        "decreased_price",
        "pricing_packages"
    )

    /**
     * The element type is built with Types.newParameterizedType so that Moshi resolves an adapter
     * for List<PriceGroup> with its element type, not for a raw List.
     */
    private val priceGroupsAdapter: JsonAdapter<List<PriceGroup>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PriceGroup::class.java),
            EmptySet,
            "priceGroups"
        )

    private val additionalInfoAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            EmptySet,
            "additionalInfo"
        )

    /**
     * This one boxed Boolean adapter serves both subscription_applied and subscription_available;
     * asking for javaObjectType lets a JSON null come back as null.
     */
    private val subscriptionAppliedAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            EmptySet,
            "subscriptionApplied"
        )

    /**
     * Boxed Int, so the sub-account id may be null as well as absent.
     */
    private val subscriptionSubAccountIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            EmptySet,
            "subscriptionSubAccountId"
        )

    /**
     * This String? adapter is shared by increased_price and decreased_price in both directions.
     */
    private val increasedPriceAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            EmptySet,
            "increasedPrice"
        )

    private val pricingPackagesAdapter: JsonAdapter<List<PricingPackage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PricingPackage::class.java),
            EmptySet,
            "pricingPackages"
        )

    @Volatile
    private var constructorRef: Constructor<VehiclePricingResponse>? = null

    /**
     * Reads one JSON object. A missing key leaves its local at null and its mask bit set. A key
     * repeated in the object overwrites the earlier value and clears the same bit again.
     */
    override fun fromJson(reader: JsonReader): VehiclePricingResponse {
        reader.beginObject()

        var priceGroups: List<PriceGroup>? = null
        var additionalInfo: List<String>? = null
        var subscriptionApplied: Boolean? = null
        var subscriptionAvailable: Boolean? = null
        var subscriptionSubAccountId: Int? = null
        var increasedPrice: String? = null
        var decreasedPrice: String? = null
        var pricingPackages: List<PricingPackage>? = null

        // Starting at -1 sets all 32 bits. The branch for key index n clears bit n, so any of bits
        // 0–7 still set afterwards marks a key that never appeared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a name not in options, so both the name and its
                    // whole value are consumed to keep the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for pricing_data is rejected with an exception naming
                    // both the property and the JSON key. A missing key is instead left to the
                    // mask and the fallback path.
                    priceGroups = priceGroupsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "priceGroups",
                            "pricing_data",
                            reader
                        )
                    // 1.inv() is all ones except bit 0, so the AND clears only the bit for
                    // pricing_data.
                    mask = mask and 1.inv()
                }

                1 -> {
                    additionalInfo = additionalInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "additionalInfo",
                            "additional_info",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    subscriptionApplied = subscriptionAppliedAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // Reuses the Boolean? adapter declared for subscriptionApplied.
                    subscriptionAvailable = subscriptionAppliedAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    subscriptionSubAccountId = subscriptionSubAccountIdAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    increasedPrice = increasedPriceAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    decreasedPrice = increasedPriceAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    pricingPackages = pricingPackagesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "pricingPackages",
                            "pricing_packages",
                            reader
                        )
                    mask = mask and 128.inv()
                }
            }
        }

        // Consumes the closing brace before either construction path runs.
        reader.endObject()

        // -256 has bits 0–7 clear and bits 8–31 set, which means all eight keys were seen. The
        // three !! cannot fail here because their branches throw on null. Example: if only
        // decreased_price is missing, bit 6 stays set and mask is -256 + 64 = -192, so control
        // falls through to the reflective path.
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

        // The synthetic constructor takes the eight parameters, then an int mask, then a
        // DefaultConstructorMarker. It is fetched only when constructorRef is still empty.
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
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask tells the synthetic constructor which parameters to replace with their declared
        // defaults, so the null locals for absent keys are not used. The trailing null fills the
        // marker slot.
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

    /**
     * A null value throws. Wrapping the adapter with nullSafe() lets null be written as JSON null
     * instead. Every key is then written in options order, whatever its value.
     */
    override fun toJson(writer: JsonWriter, value: VehiclePricingResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("pricing_data")
        priceGroupsAdapter.toJson(writer, value.priceGroups)

        writer.name("additional_info")
        additionalInfoAdapter.toJson(writer, value.additionalInfo)

        writer.name("subscription_applied")
        subscriptionAppliedAdapter.toJson(writer, value.subscriptionApplied)

        writer.name("subscription_available")
        subscriptionAppliedAdapter.toJson(writer, value.subscriptionAvailable)

        writer.name("subscription_subaccount_id")
        subscriptionSubAccountIdAdapter.toJson(writer, value.subscriptionSubAccountId)

        writer.name("increased_price")
        increasedPriceAdapter.toJson(writer, value.increasedPrice)

        writer.name("decreased_price")
        increasedPriceAdapter.toJson(writer, value.decreasedPrice)

        writer.name("pricing_packages")
        pricingPackagesAdapter.toJson(writer, value.pricingPackages)

        writer.endObject()
    }

    /**
     * 44 is the character length of the adapter name string passed with it.
     */
    override fun toString(): String = StringBuilders.build(
        44,
        "GeneratedJsonAdapter(VehiclePricingResponse)"
    )
}

/*
 * Converts PriceGroup to and from JSON through Moshi, handing the nested Price and the Price list
 * to adapters taken from Moshi at construction. Reading walks the object once and records in a bit
 * mask whether sub_pricing appeared. It then calls either the primary constructor or, when a
 * default must apply, the reflective Kotlin default-arguments constructor, which is cached.
 * Writing always emits both keys in a fixed order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PriceGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceGroup>() {

    /**
     * Index order matters: selectName returns 0 for price, 1 for sub_pricing and -1 for any other
     * key, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "sub_pricing")

    private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java, emptySet(), "price")

    private val subPricingAdapter: JsonAdapter<List<Price>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Price::class.java),
        emptySet(),
        "subPricing"
    )

    /**
     * Holds the result of the reflective lookup, filled on first use and reused; volatile, so a
     * reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PriceGroup>? = null

    override fun fromJson(reader: JsonReader): PriceGroup? {
        var price: Price? = null
        var subPricing: List<Price>? = null
        reader.beginObject()
        // Every bit starts set, meaning each parameter takes its default. A present field clears
        // its own bit: bit 1 (value 2) for sub_pricing, the second constructor parameter.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = priceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )

                1 -> {
                    subPricing = subPricingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "subPricing",
                            "sub_pricing",
                            reader
                        )
                    // Mark sub_pricing as present so its default is not applied
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With sub_pricing present, the mask is -1 and ~2, which is 0xfffffffd, so the plain
        // constructor runs. If the key is absent, the mask stays 0xffffffff and the else branch
        // lets Kotlin supply emptyList().
        return if (mask == 0xfffffffd.toInt()) {
            PriceGroup(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                subPricing = subPricing!!,
            )
        } else {
            val localConstructor: Constructor<PriceGroup> = this.constructorRef
                ?: PriceGroup::class.java.getDeclaredConstructor(
                    Price::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                price ?: throw Util.missingProperty("price", "price", reader),
                subPricing,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PriceGroup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("sub_pricing")
        subPricingAdapter.toJson(writer, value_.subPricing)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PriceGroup)"
    }
}

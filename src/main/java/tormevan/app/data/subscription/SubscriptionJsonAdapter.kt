/*
 * Converts between JSON objects and Subscription values with Moshi. The constructor builds one
 * delegate adapter per property type from the given Moshi, and both directions go through them.
 * fromJson collects keys in any order into nullable locals and only afterwards applies the
 * required-key checks and the defaults. toJson writes all nine keys in a fixed order.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription>() {
    /**
     * Key order here fixes the indexes that selectName returns in fromJson, so reordering these
     * strings means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "valid_days", "price", "daily_usage", "daily_formatted", "vehicle_types",
            "auto_renewal_info", "amount")

    /**
     * Shared by id and valid_days, just as stringAdapter is shared by title, price and
     * daily_formatted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val dailyUsageAdapter: JsonAdapter<List<DailyUsage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DailyUsage::class.java),
            emptySet(), "dailyUsage")

    private val vehicleTypesAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "vehicleTypes")

    private val autoRenewalInfoAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "autoRenewalInfo")

    private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "amount")

    @OptIn(ExperimentalStdlibApi::class)
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("Subscription").append(')') }

    public override fun fromJson(reader: JsonReader): Subscription {
        // A null here means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var id: Int? = null
        var title: String? = null
        var validDays: Int? = null
        var price: String? = null
        var dailyUsage: List<DailyUsage>? = null
        var dailyFormatted: String? = null
        var vehicleTypes: List<String>? = null
        var autoRenewalInfo: String? = null
        var amount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result for a non-null property is turned into an error naming both the
                // Kotlin property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                2 -> validDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDays",
                        "valid_days", reader)
                3 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                4 -> dailyUsage = dailyUsageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dailyUsage", "daily_usage", reader)
                5 -> dailyFormatted = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dailyFormatted", "daily_formatted", reader)
                6 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                // auto_renewal_info is the one key that accepts null, so no check follows.
                7 -> autoRenewalInfo = autoRenewalInfoAdapter.fromJson(reader)
                8 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, nested objects included, so the loop resumes at
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id, title, valid_days, price or daily_formatted throws; for example
        // {"id":3,"title":"A","valid_days":30,"price":"5","daily_formatted":"x"} yields empty
        // dailyUsage and vehicleTypes, null autoRenewalInfo and amount -1.
        return Subscription(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            validDays = validDays ?: throw Util.missingProperty("validDays", "valid_days", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            dailyUsage = dailyUsage ?: emptyList(),
            dailyFormatted = dailyFormatted ?: throw Util.missingProperty("dailyFormatted",
                    "daily_formatted", reader),
            vehicleTypes = vehicleTypes ?: emptyList(),
            autoRenewalInfo = autoRenewalInfo,
            amount = amount ?: -1L,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: Subscription?) {
        if (`value` == null) {
            // This adapter does not write a top-level JSON null itself; callers needing that must
            // use the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it holds its default, so the output carries all nine
        // keys in this order.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, `value`.id)
        writer.name("title")
        stringAdapter.toJson(writer, `value`.title)
        writer.name("valid_days")
        intAdapter.toJson(writer, `value`.validDays)
        writer.name("price")
        stringAdapter.toJson(writer, `value`.price)
        writer.name("daily_usage")
        dailyUsageAdapter.toJson(writer, `value`.dailyUsage)
        writer.name("daily_formatted")
        stringAdapter.toJson(writer, `value`.dailyFormatted)
        writer.name("vehicle_types")
        vehicleTypesAdapter.toJson(writer, `value`.vehicleTypes)
        writer.name("auto_renewal_info")
        autoRenewalInfoAdapter.toJson(writer, `value`.autoRenewalInfo)
        writer.name("amount")
        amountAdapter.toJson(writer, `value`.amount)
        writer.endObject()
    }
}

/*
 * Reads and writes CancelSubscriptionArgs as a JSON object with a single subscriptionId field,
 * using the Int adapter from the Moshi instance it is built with. A read must find that field with
 * a non-null value or it throws, and a write refuses a null value.
 */
package tormevan.app.ui.screens.subscriptioncancel

import strings.StringBuilders

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class CancelSubscriptionArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelSubscriptionArgs>() {
    /**
     * selectName returns 0 for subscriptionId and -1 for any other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("subscriptionId")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "subscriptionId")

    override fun fromJson(reader: JsonReader): CancelSubscriptionArgs {
        reader.beginObject()
        var subscriptionId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown fields are skipped together with their values, so extra keys do not
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    subscriptionId = intAdapter.fromJson(reader)
                    // An explicit JSON null for the id throws unexpectedNull instead of leaving
                    // the field unset.
                    if (subscriptionId == null) {
                        throw Util.unexpectedNull(
                            "subscriptionId",
                            "subscriptionId",
                            reader,
                        )
                    }
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the read throws missingProperty. When the key repeats, the
        // last value wins.
        if (subscriptionId == null) {
            throw Util.missingProperty(
                "subscriptionId",
                "subscriptionId",
                reader,
            )
        } else {
            return CancelSubscriptionArgs(subscriptionId)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CancelSubscriptionArgs?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        intAdapter.toJson(writer, value_.subscriptionId)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilders.build(
            44,
            "GeneratedJsonAdapter(CancelSubscriptionArgs)",
        )
}

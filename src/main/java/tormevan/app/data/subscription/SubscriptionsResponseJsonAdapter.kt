/*
 * Converts between JSON objects and SubscriptionsResponse values with Moshi, delegating each
 * property to an adapter built once in the constructor. fromJson gathers keys into nullable locals
 * and then fills in defaults, so unlike SubscriptionJsonAdapter no key is required. The list
 * adapters resolve their Subscription and Area elements through the same Moshi instance.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionsResponse>() {
    /**
     * Indexes of these keys match the when branches in fromJson; subaccounts and
     * selected_subaccount_id feed the areas and selectedAreaId properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_faq_available",
            "active_subscription_flow", "reset_date_formatted", "subscriptions", "subaccounts",
            "selected_subaccount_id", "skip_confirm_dialog_from_amount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isFaqAvailable")

    /**
     * Used for the nullable resetDateFormatted, whose branch in fromJson performs no null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "resetDateFormatted")

    private val subscriptionsAdapter: JsonAdapter<List<Subscription>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
            emptySet(), "subscriptions")

    private val areasAdapter: JsonAdapter<List<Area>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Area::class.java), emptySet(), "areas")

    /**
     * javaObjectType asks for the boxed Integer adapter, matching the nullable Int property;
     * skipConfirmDialogFromAmountAdapter does the same for Long.
     */
    private val selectedAreaIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "selectedAreaId")

    private val skipConfirmDialogFromAmountAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "skipConfirmDialogFromAmount")

    @OptIn(ExperimentalStdlibApi::class)
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("SubscriptionsResponse").append(')') }

    public override fun fromJson(reader: JsonReader): SubscriptionsResponse {
        var isFaqAvailable: Boolean? = null
        var isActiveSubscriptionFlow: Boolean? = null
        var resetDateFormatted: String? = null
        var subscriptions: List<Subscription>? = null
        var areas: List<Area>? = null
        var selectedAreaId: Int? = null
        var skipConfirmDialogFromAmount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The two flags reject a null result even though they default to false when their
                // keys are absent.
                0 -> isFaqAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFaqAvailable", "is_faq_available", reader)
                1 -> isActiveSubscriptionFlow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isActiveSubscriptionFlow",
                                "active_subscription_flow", reader)
                // The three nullable properties accept null and keep it.
                2 -> resetDateFormatted = stringAdapter.fromJson(reader)
                3 -> subscriptions = subscriptionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                4 -> areas = areasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas",
                        "subaccounts", reader)
                5 -> selectedAreaId = selectedAreaIdAdapter.fromJson(reader)
                6 -> skipConfirmDialogFromAmount =
                    skipConfirmDialogFromAmountAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value means unknown keys are ignored instead
                    // of failing the decode.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fall back to the data class defaults; for example {"subscriptions":[]} gives
        // isFaqAvailable false, empty areas and null selectedAreaId.
        return SubscriptionsResponse(
            isFaqAvailable = isFaqAvailable ?: false,
            isActiveSubscriptionFlow = isActiveSubscriptionFlow ?: false,
            resetDateFormatted = resetDateFormatted,
            subscriptions = subscriptions ?: emptyList(),
            areas = areas ?: emptyList(),
            selectedAreaId = selectedAreaId,
            skipConfirmDialogFromAmount = skipConfirmDialogFromAmount,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: SubscriptionsResponse?) {
        if (`value` == null) {
            // Rejecting a null value keeps toJson from emitting null; wrap with nullSafe for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in a fixed order, the lists through their element adapters,
        // and a null selectedAreaId is still passed to its adapter.
        writer.beginObject()
        writer.name("is_faq_available")
        booleanAdapter.toJson(writer, `value`.isFaqAvailable)
        writer.name("active_subscription_flow")
        booleanAdapter.toJson(writer, `value`.isActiveSubscriptionFlow)
        writer.name("reset_date_formatted")
        stringAdapter.toJson(writer, `value`.resetDateFormatted)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, `value`.subscriptions)
        writer.name("subaccounts")
        areasAdapter.toJson(writer, `value`.areas)
        writer.name("selected_subaccount_id")
        selectedAreaIdAdapter.toJson(writer, `value`.selectedAreaId)
        writer.name("skip_confirm_dialog_from_amount")
        skipConfirmDialogFromAmountAdapter.toJson(writer, `value`.skipConfirmDialogFromAmount)
        writer.endObject()
    }
}

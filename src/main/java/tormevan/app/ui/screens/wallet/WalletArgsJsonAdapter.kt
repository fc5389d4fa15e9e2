/*
 * Reads and writes WalletArgs as JSON for Moshi. Reading matches names against a fixed options
 * table and clears a mask bit for each defaulted field it finds, then builds the object through
 * the primary constructor when all defaulted fields were present, or else through the synthetic
 * defaults constructor, looked up by reflection once and cached. Writing emits all four fields in
 * declaration order.
 */
package tormevan.app.ui.screens.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletArgsJsonAdapter(moshi: Moshi) : JsonAdapter<WalletArgs>() {
    /**
     * Volatile so a constructor found on one thread is seen by others; concurrent first calls may
     * each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WalletArgs>? = null

    /**
     * selectName returns the index in this list, so the when branches 0 to 3 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "controlFlow",
        "isNeedAddCard",
        "afterSuccessPopUp",
        "requiredAmount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNeedAddCard")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "requiredAmount")

    override fun fromJson(reader: JsonReader): WalletArgs {
        var controlFlow: String? = null
        var isNeedAddCard: Boolean? = false
        var afterSuccessPopUp: Boolean? = false
        // These starting values are placeholders: an absent field keeps its mask bit set, so the
        // defaults constructor uses the declared default, for example -1 rather than 0 for
        // requiredAmount.
        var requiredAmount: Long? = 0L
        // A cleared bit marks a defaulted constructor parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their value; an explicit null for a known
            // field throws rather than falling back to a default.
            when (reader.selectName(options)) {
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                1 -> {
                    isNeedAddCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNeedAddCard", "isNeedAddCard", reader)
                    // Bit 1 is the second constructor parameter; bit 0, for controlFlow, is never
                    // cleared because that parameter has no default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    afterSuccessPopUp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("afterSuccessPopUp", "afterSuccessPopUp", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    requiredAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredAmount", "requiredAmount", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted parameters were read, so the primary constructor can be used
        if (mask0 == 14.inv()) {
            // 14 is 2+4+8, so mask0 equals its inverse only after all three bits are cleared; a
            // missing controlFlow throws in either branch.
            return WalletArgs(
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                isNeedAddCard = isNeedAddCard!!,
                afterSuccessPopUp = afterSuccessPopUp!!,
                requiredAmount = requiredAmount!!
            )
        } else {
            // The parameter list matches the defaults constructor: the four fields, an Int mask
            // and the marker type.
            val localConstructor: Constructor<WalletArgs> = this.constructorRef
                ?: WalletArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot. JSON holding only controlFlow leaves mask0
            // at -1, so all three defaults are applied.
            return localConstructor.newInstance(
                controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                isNeedAddCard,
                afterSuccessPopUp,
                requiredAmount,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletArgs?) {
        if (value == null) {
            // Null is rejected here; a nullable value needs the adapter wrapped with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("isNeedAddCard")
        booleanAdapter.toJson(writer, value.isNeedAddCard)
        writer.name("afterSuccessPopUp")
        booleanAdapter.toJson(writer, value.afterSuccessPopUp)
        writer.name("requiredAmount")
        longAdapter.toJson(writer, value.requiredAmount)
        writer.endObject()
    }

    /**
     * Labels this adapter as the generated one for WalletArgs in debug output.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("WalletArgs").append(')')
    }
}

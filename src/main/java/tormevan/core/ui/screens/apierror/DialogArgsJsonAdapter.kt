/*
 * Moshi adapter that reads DialogArgs from a JSON object and writes it back. fromJson matches each
 * name against an options table and clears one bit of a mask for each field it reads. If all
 * twelve fields are present, it calls the primary constructor. Otherwise it calls Kotlin's
 * defaults-filling constructor through reflection, passing the mask; that constructor is looked up
 * once and cached. toJson writes all twelve fields in the same order.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import tormevan.core.data.DialogIcon
import java.lang.reflect.Constructor

class DialogArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogArgs>() {

    /**
     * The order here fixes both the index that selectName returns and the mask bit: index n clears
     * bit 1 shl n.
     */
    private val options = JsonReader.Options.of(
        "message", "messageLocalizationKey", "icon",
        "title", "titleLocalizationKey", "buttonText",
        "buttonLocalizationKey", "resultCode", "dismissible",
        "negativeButtonLocalizationKey", "fallbackToDefaultIcon", "route"
    )

    /**
     * Shared by every nullable string field; route has its own adapter because fromJson rejects a
     * null route.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")
    private val dialogIconAdapter = moshi.adapter<DialogIcon?>(
        DialogIcon::class.java,
        emptySet(), "icon"
    )
    /**
     * Adapter for the primitive boolean type; fromJson checks an explicit JSON null itself.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "dismissible"
    )
    private val routeAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "route"
    )

    /**
     * Volatile so the cached constructor is visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var canonicalConstructor: Constructor<DialogArgs>? = null

    override fun fromJson(reader: JsonReader): DialogArgs {
        reader.beginObject()
        // Starts with every bit set, meaning missing; reading a field clears its bit, and any bit
        // still set tells the defaults constructor to use that parameter's default.
        var i = -1
        var dismissible = false
        var fallbackToDefaultIcon = true

        var message: String? = null
        var messageLocalizationKey: String? = null
        var icon: DialogIcon? = null
        var title: String? = null
        var titleLocalizationKey: String? = null
        var buttonText: String? = null
        var buttonLocalizationKey: String? = null
        var resultCode: String? = null
        var negativeButtonLocalizationKey: String? = null
        // Nullable here only because the name may be absent; a present route is never null.
        var route: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    // For example, after reading only "message", i is -1 and 1.inv(), which is -2.
                    i = i and 1.inv()
                }
                1 -> {
                    messageLocalizationKey = stringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    icon = dialogIconAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    titleLocalizationKey = stringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
                5 -> {
                    buttonText = stringAdapter.fromJson(reader)
                    i = i and 32.inv()
                }
                6 -> {
                    buttonLocalizationKey = stringAdapter.fromJson(reader)
                    i = i and 64.inv()
                }
                7 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    i = i and 128.inv()
                }
                8 -> {
                    // An explicit JSON null throws JsonDataException instead of falling back to
                    // the default.
                    dismissible = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dismissible", "dismissible", reader
                        )

                    i = i and 256.inv()
                }
                9 -> {
                    negativeButtonLocalizationKey = stringAdapter.fromJson(reader)
                    i = i and 512.inv()
                }
                10 -> {
                    fallbackToDefaultIcon = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "fallbackToDefaultIcon",
                            "fallbackToDefaultIcon",
                            reader
                        )

                    i = i and 1024.inv()
                }
                11 -> {
                    // A null route throws in the same way, so a route that was read is always
                    // non-null.
                    route = routeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("route", "route", reader)
                    i = i and 2048.inv()
                }
            }
        }

        reader.endObject()

        // -4096 is -1 with the low twelve bits cleared, meaning every field was read. If only
        // "icon" is missing, i is -4092 and the else branch runs; route!! cannot fail here because
        // bit 11 is cleared only after a non-null read.
        return if (i == -4096) {
            // All parameters match, can invoke the constructor directly
            DialogArgs(
                message = message,
                messageLocalizationKey = messageLocalizationKey,
                icon = icon,
                title = title,
                titleLocalizationKey = titleLocalizationKey,
                buttonText = buttonText,
                buttonLocalizationKey = buttonLocalizationKey,
                resultCode = resultCode,
                dismissible = dismissible,
                negativeButtonLocalizationKey = negativeButtonLocalizationKey,
                fallbackToDefaultIcon = fallbackToDefaultIcon,
                route = route!!
            )
        } else {
            // Some properties are missing, use the constructor that fills in the defaults
            val localConstructor = canonicalConstructor
                ?: (DialogArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    DialogIcon::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.canonicalConstructor = it })
            // The reflective lookup matches Kotlin's defaults constructor: the twelve fields, an
            // Int mask and a marker. The mask i selects which parameters get defaults, and the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                message,
                messageLocalizationKey,
                icon,
                title,
                titleLocalizationKey,
                buttonText,
                buttonLocalizationKey,
                resultCode,
                dismissible,
                negativeButtonLocalizationKey,
                fallbackToDefaultIcon,
                route,
                i,
                null
            )
        }
    }

    /**
     * A null value throws; callers must wrap the adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DialogArgs?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every field, null ones included, so whether nulls appear in the output depends on
        // the writer's null handling.
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("messageLocalizationKey")
        stringAdapter.toJson(writer, value.messageLocalizationKey)
        writer.name("icon")
        dialogIconAdapter.toJson(writer, value.icon)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleLocalizationKey")
        stringAdapter.toJson(writer, value.titleLocalizationKey)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("buttonLocalizationKey")
        stringAdapter.toJson(writer, value.buttonLocalizationKey)
        writer.name("resultCode")
        stringAdapter.toJson(writer, value.resultCode)
        writer.name("dismissible")
        booleanAdapter.toJson(writer, value.dismissible)
        writer.name("negativeButtonLocalizationKey")
        stringAdapter.toJson(writer, value.negativeButtonLocalizationKey)
        writer.name("fallbackToDefaultIcon")
        booleanAdapter.toJson(writer, value.fallbackToDefaultIcon)
        writer.name("route")
        routeAdapter.toJson(writer, value.route)
        writer.endObject()
    }

    /**
     * Fixed label used when the adapter is printed.
     */
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(DialogArgs)").toString()
    }
}

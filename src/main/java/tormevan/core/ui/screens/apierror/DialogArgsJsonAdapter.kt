package tormevan.core.ui.screens.apierror

import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2
import tormevan.core.data.DialogIcon
import java.lang.reflect.Constructor

class DialogArgsJsonAdapter(
    moshi: b0_2
) : o_2<DialogArgs>() {

    /**
     * Option indexes 0 to 11 must keep this order; each matches a case in the reader loop and a
     * bit in the mask.
     */
    private val options = t_2.a_2.a(
        "message", "messageLocalizationKey", "icon",
        "title", "titleLocalizationKey", "buttonText",
        "buttonLocalizationKey", "resultCode", "dismissible",
        "negativeButtonLocalizationKey", "fallbackToDefaultIcon", "route"
    )

    private val stringAdapter = moshi.c(String::class.java, emptySet(), "message")
    private val dialogIconAdapter = moshi.c(
        DialogIcon::class.java,
        emptySet(), "icon"
    )
    private val booleanAdapter = moshi.c(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "dismissible"
    )
    private val routeAdapter = moshi.c(
        String::class.java,
        emptySet(), "route"
    )

    @Volatile
    private var canonicalConstructor: Constructor<DialogArgs>? = null

    override fun a(reader: t_2): DialogArgs {
        reader.b()
        // Bit n is cleared when field n is read; set bits tell the defaults constructor which
        // parameters still need their default values.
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
        var route: String? = null

        while (reader.w()) {
            // -1 means an unknown name; its name and value are both skipped.
            when (reader.U(options)) {
                -1 -> {
                    // Skip unknown properties.
                    reader.X()
                    reader.n0()
                }
                0 -> {
                    message = stringAdapter.a(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    messageLocalizationKey = stringAdapter.a(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    icon = dialogIconAdapter.a(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    title = stringAdapter.a(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    titleLocalizationKey = stringAdapter.a(reader)
                    i = i and 16.inv()
                }
                5 -> {
                    buttonText = stringAdapter.a(reader)
                    i = i and 32.inv()
                }
                6 -> {
                    buttonLocalizationKey = stringAdapter.a(reader)
                    i = i and 64.inv()
                }
                7 -> {
                    resultCode = stringAdapter.a(reader)
                    i = i and 128.inv()
                }
                8 -> {
                    // An explicit JSON null for a non-null field throws rather than falling back
                    // to the default.
                    dismissible = booleanAdapter.a(reader)
                        ?: throw b_2.j(
                            "dismissible", "dismissible", reader
                        )

                    i = i and 256.inv()
                }
                9 -> {
                    negativeButtonLocalizationKey = stringAdapter.a(reader)
                    i = i and 512.inv()
                }
                10 -> {
                    fallbackToDefaultIcon = booleanAdapter.a(reader)
                        ?: throw b_2.j(
                            "fallbackToDefaultIcon",
                            "fallbackToDefaultIcon",
                            reader
                        )

                    i = i and 1024.inv()
                }
                11 -> {
                    // route is non-null, so null throws here too; a missing route falls back to
                    // its default through the mask.
                    route = routeAdapter.a(reader)
                        ?: throw b_2.j("route", "route", reader)
                    i = i and 2048.inv()
                }
            }
        }

        reader.k()

        // -4096 has all twelve low bits cleared, so every field was read, and route is non-null
        // because null throws when it is read.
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
                    b_2.c
                ).also { this.canonicalConstructor = it })
            // The mask and a trailing null marker follow the twelve fields, matching the extra Int
            // and marker parameters of the lookup above.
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
     * Every field is written, including nulls, in the same order as the options.
     */
    override fun f(writer: x_2, value: DialogArgs?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.b()
        writer.z("message")
        stringAdapter.f(writer, value.message)
        writer.z("messageLocalizationKey")
        stringAdapter.f(writer, value.messageLocalizationKey)
        writer.z("icon")
        dialogIconAdapter.f(writer, value.icon)
        writer.z("title")
        stringAdapter.f(writer, value.title)
        writer.z("titleLocalizationKey")
        stringAdapter.f(writer, value.titleLocalizationKey)
        writer.z("buttonText")
        stringAdapter.f(writer, value.buttonText)
        writer.z("buttonLocalizationKey")
        stringAdapter.f(writer, value.buttonLocalizationKey)
        writer.z("resultCode")
        stringAdapter.f(writer, value.resultCode)
        writer.z("dismissible")
        booleanAdapter.f(writer, value.dismissible)
        writer.z("negativeButtonLocalizationKey")
        stringAdapter.f(writer, value.negativeButtonLocalizationKey)
        writer.z("fallbackToDefaultIcon")
        booleanAdapter.f(writer, value.fallbackToDefaultIcon)
        writer.z("route")
        routeAdapter.f(writer, value.route)
        writer.s()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(DialogArgs)").toString()
    }
}

/*
 * A text input value paired with an optional error message; hasError reports whether that message
 * is non-null.
 */
package app.ui.base

import java.io.Serializable

data class TextField(
    val text: String = "",
    val error: String? = null
) : Serializable {
    fun withError(error: String?) = TextField(
        text = text,
        error = error
    )

    fun hasError(): Boolean {
        return error != null
    }

    override fun toString(): String {
        return "TextField(text=$text, error=$error)"
    }
}

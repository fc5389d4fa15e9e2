/*
 * Holds the code-entry screen's navigation argument, read and written as JSON.
 */
package tormevan.app.ui.screens.codeinput

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeInputArgs(
    val isFromScanButton: Boolean = false
)

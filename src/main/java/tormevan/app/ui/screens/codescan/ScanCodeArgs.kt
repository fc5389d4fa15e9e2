/*
 * Scanner screen's JSON navigation argument; both flags default to false.
 */
package tormevan.app.ui.screens.codescan

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanCodeArgs(
    val isPromo: Boolean = false,
    val isFromScanButton: Boolean = false
)

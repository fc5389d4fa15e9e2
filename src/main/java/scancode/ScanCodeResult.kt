/*
 * Serializable holder of a code string, its type label and the isFromScanButton flag.
 */
package scancode

import java.io.Serializable

data class ScanCodeResult(
    val code: String,
    val type: String,
    val isFromScanButton: Boolean
) : Serializable

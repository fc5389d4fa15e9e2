/*
 * Moshi-serialized web view screen arguments; link and title are both required.
 */
package tormevan.app.ui.screens.webview

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewArgs(
    val link: String,
    val title: String
)

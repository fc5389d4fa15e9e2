/*
 * Arguments for the API-error dialog, with a generated Moshi adapter. Every field has a default,
 * so the JSON may omit any of them; route defaults to the dialog's own route pattern.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonClass
import tormevan.core.data.DialogIcon

@JsonClass(generateAdapter = true)
data class DialogArgs(
    val message: String? = null,
    val messageLocalizationKey: String? = null,
    val icon: DialogIcon? = null,
    val title: String? = null,
    val titleLocalizationKey: String? = null,
    val buttonText: String? = null,
    val buttonLocalizationKey: String? = null,
    val resultCode: String? = null,
    val dismissible: Boolean = false,
    val negativeButtonLocalizationKey: String? = null,
    val fallbackToDefaultIcon: Boolean = true,
    val route: String = "apiErrorRoute/{argumentPlaceholder}",
)

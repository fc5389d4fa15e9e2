/*
 * Shows a location-permission rationale as an option item whose confirm action either requests
 * fine-location permission or, once the never-ask-again flag is set, opens the app settings
 * screen. Both paths send the outcome to the view model: allow on a grant, dismiss otherwise. The
 * flag is read from the view model's location state as a lifecycle-aware Boolean.
 */
package tormevan.locationrationale

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.belmetra.AppSettingsIntentFactory
import app.promocode.permission.PromoPermissionUtils
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.promocode.permission.rememberPromoState
import kotlinx.coroutines.launch
import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

@Composable
fun LocationRationaleScreen(
    model: LocationRationaleViewModel = hiltViewModel()
) {
    val localizedStrings by model.settings.localization().collectAsStateWithLifecycle()
    val title = localizedStrings.rememberLocalized("alert.location.title")
    val rationaleText = localizedStrings.rememberLocalized("alert_use_current_location")
    val cancelText = localizedStrings.rememberLocalized("alert.location.cancel")
    val settingsText = localizedStrings.rememberLocalized("action_settings")
    val okText = localizedStrings.rememberLocalized("alert.ok")
    // This flag picks the confirm action below and whether the confirm label shows the settings
    // text or the OK text.
    val neverAskAgain by model.locationState.value.collectAsStateWithLifecycle()
    val ctx = LocalContext.current

    // On return from the app settings screen the permission is checked again
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (PromoPermissionUtils.isPermissionGranted(ctx, Manifest.permission.ACCESS_FINE_LOCATION)) {
            model.onAllowLocationClick()
        } else {
            model.onDismissLocationClick()
        }
    }
    // The last lambda receives the request result. The two before it launch, in the view model's
    // scope, the suspend actions that set and reset the flag.
    val permission = rememberPromoState(
        Manifest.permission.ACCESS_FINE_LOCATION,
        { model.viewModelScope.launch { SetNeverAskAgainAction(model) } },
        { model.viewModelScope.launch { ResetNeverAskAgainAction(model) } },
        { granted: Boolean ->
            if (granted) {
                model.onAllowLocationClick()
            } else {
                model.onDismissLocationClick()
            }
        }
    )

    // Selecting the item dismisses. The onRemove slot carries the confirm action, and selectedIcon
    // carries its label text.
    OptionItem(
        icon = "\ud83d\udce1",
        title = title,
        subtitle = rationaleText,
        onSelected = { model.onDismissLocationClick() },
        description = cancelText,
        onRemove = {
            if (neverAskAgain) {
                // This goes through the launcher, so returning from settings runs the grant
                // re-check above.
                launcher.launch(AppSettingsIntentFactory.instance(ctx))
            } else {
                permission.launchPermissionRequest()
            }
        },
        selectedIcon = if (neverAskAgain) settingsText else okText
    )
}

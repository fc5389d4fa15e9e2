/*
 * Shows a location-permission prompt and drives its flow. BelmeTraScreen reads args,
 * localizations, screen state and the location observer from the view model and derives loading,
 * permission and never-ask-again flags; BelmeTraContent only renders them. The single button opens
 * app settings, requests the permission, or asks the observer to resolve location settings through
 * an intent-sender launcher whose OK result marks the resolution accepted. A granted result from
 * the permission callback also starts settings resolution directly.
 */
package app.belmetra

import android.Manifest
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.IconTextButton
import androidx.compose.material3.Surface
import app.promocode.permission.rememberPromoState
import app.ui.components.LoadingAnimation
import app.ui.navigation.NavigationEvent
import app.ui.theme.ColorPalette
import core.data.app.Localization
import tormevan.app.ui.screens.belmetra.BelmeTraViewModel

@Composable
fun BelmeTraScreen(viewModel: BelmeTraViewModel = hiltViewModel()) {
    // Passed to resolveSettings; this scope is cancelled when the composable leaves the
    // composition.
    val scope = rememberCoroutineScope()
    val args = viewModel.args

    val localizationInfo by viewModel.preferencesRepository.localizations.collectAsStateWithLifecycle()

    // Only RESULT_OK sets resolutionAccepted; a cancelled or failed settings dialog leaves the
    // value as it was.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.locationObserver.resolutionAccepted.value = true
        }
    }

    // A denial records never-ask-again and a grant clears it, so the button can switch between
    // asking again and opening app settings.
    val locationPermission =
        rememberPromoState(
            permission = Manifest.permission.ACCESS_FINE_LOCATION,
            onDenied = {
                viewModel.setNeverAskAgainLocationPermission()
            },
            onGranted = {
                viewModel.resetNeverAskAgainLocationPermission()
            },
        ) {
            // When the trailing callback receives true, settings resolution starts at once without
            // waiting for a button tap.
            if (it) {
                viewModel.locationObserver.resolveSettings(
                    { intentSenderLauncher ->
                        launcher.launch(IntentSenderRequest.Builder(intentSenderLauncher).build())
                    },
                    scope,
                )
            }
        }

    val screenState by viewModel.state.collectAsStateWithLifecycle()

    // Nullable: null means the observer has not reported yet.
    val hasResolved by viewModel.locationObserver.waitingForLocation.collectAsStateWithLifecycle()

    // Loading shows only when permission is granted and waitingForLocation is true. For example,
    // granted with null gives (null ?: false) && true = false, and a missing permission always
    // gives false. neverAskAgain treats a null state or a null flag as true.
    Surface(
        onClick = {},
        content = {
            val permissionMissing = !locationPermission.isGranted
            val showLoading = (hasResolved ?: permissionMissing) && !permissionMissing

            BelmeTraContent(
                locationInfo = localizationInfo,
                messageKey = args.subtitleLocalizationKey,
                isLoading = showLoading,
                isPermissionGranted = !permissionMissing,
                neverAskAgain = screenState?.neverAskAgainLocationPermission != false,
            ) {
                // The settings page opens only when never-ask-again is known to be true.
                // Otherwise, without permission, a fresh request is made, and once permission is
                // held the location settings are resolved.
                if (!locationPermission.isGranted) {
                    if (screenState?.neverAskAgainLocationPermission == true) {
                        // Passes the factory rather than an Intent, because building one needs a
                        // Context.
                        viewModel.sendNavigationEvent(NavigationEvent.StartActivity(AppSettingsIntentFactory.instance))
                    } else {
                        locationPermission.launchPermissionRequest()
                    }
                } else {
                    viewModel.locationObserver.resolveSettings(
                        { intentSenderLauncher ->
                            launcher.launch(
                                IntentSenderRequest.Builder(intentSenderLauncher).build(),
                            )
                        },
                        scope,
                    )
                }
            }
        },
    )
}

/**
 * Renders from its parameters alone: every text and the button label come from the arguments, and
 * triggerAction is its only output.
 */
@Composable
fun BelmeTraContent(
    locationInfo: Localization,
    messageKey: String,
    isLoading: Boolean,
    isPermissionGranted: Boolean,
    neverAskAgain: Boolean,
    triggerAction: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 40.dp),
            text = "\uD83D\uDCE1",
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 40.sp,
            style = MaterialTheme.typography.headlineMedium,
        )

        // Keyed on isLoading and locationInfo, so the title is translated again when loading
        // toggles or the localizations change.
        val title =
            remember(isLoading, locationInfo) {
                if (isLoading) {
                    locationInfo.translate("alert.waiting.for.location.title")
                } else {
                    locationInfo.translate("alert.location.title")
                }
            }

        Text(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 40.dp),
            text = title,
            color = ColorPalette.paletteColor05,
            textAlign = TextAlign.Center,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineMedium,
        )

        // While loading, the waiting text replaces the translation of the caller-supplied
        // messageKey.
        val description =
            remember(locationInfo, isLoading, messageKey) {
                if (isLoading) {
                    locationInfo.translate("alert.waiting.for.location.description")
                } else {
                    locationInfo.translate(messageKey)
                }
            }

        Text(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp),
            text = description,
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = ColorPalette.paletteColor07,
            style = MaterialTheme.typography.headlineMedium,
        )

        // While loading, an animation replaces the button, so triggerAction cannot fire while
        // waiting for location.
        if (isLoading) {
            LoadingAnimation(
                modifier = Modifier.padding(24.dp),
                color = ColorPalette.paletteColor05,
            )
        } else {
            val actionButtonText =
                remember(isPermissionGranted, locationInfo, neverAskAgain) {
                    // The settings label appears only when permission is missing and neverAskAgain
                    // holds; a granted permission always shows the OK label.
                    if (!isPermissionGranted && neverAskAgain) {
                        locationInfo.translate("action_settings")
                    } else {
                        locationInfo.translate("alert.ok")
                    }
                }

            IconTextButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, top = 36.dp, bottom = 24.dp),
                onClick = { triggerAction() },
                text = actionButtonText,
            )
        }
    }
}

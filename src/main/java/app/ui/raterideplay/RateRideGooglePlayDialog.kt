/*
 * Shows a rate prompt and, after confirmation, starts the Google Play in-app review flow. The
 * dialog's labels come from the repository's localizations. The view model's loading flag is
 * passed to OptionItem and also serves as the confirmation signal watched by the effect at the
 * end. Alongside the dialog, a ReviewManager requests ReviewInfo: a successful result is kept in
 * composable state, and a failure is reported to the view model.
 */
package app.ui.raterideplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import app.extensions.findActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel

@Composable
fun RateRideGooglePlayDialog(
    model: RateRideGooglePlayViewModel = hiltViewModel(),
) {
    val localization = model.repository.localizations.collectAsState()
    val title = rememberLocalized(localization.value, "alert.rate.title")
    val description = rememberLocalized(localization.value, "alert.rate.description")
    val submitLabel = rememberLocalized(localization.value, "alert.rate.submit")
    val cancelLabel = rememberLocalized(localization.value, "alert.rate.close")
    val isLoading = model.loading.collectAsState()
    OptionItem(
        onClick = model::onDismissRequest,
        icon = "🌟",
        title = title,
        subtitle = description,
        description = cancelLabel,
        onSelected = model::onDismissRequest,
        selectedIcon = submitLabel,
        onRemove = model::onPositiveButtonClick,
        isSelected = isLoading.value,
    )
    val context = LocalContext.current
    val manager =
        remember {
            // Remembered so the same ReviewManager is reused across recompositions instead of
            // being created again.
            ReviewManagerFactory.create(context)
        }
    val onReviewInfoError = model::onRequestReviewInfoError
    // Holds the ReviewInfo across recompositions and stays null until the request succeeds, which
    // keeps the effect from launching.
    val flowStateResult = remember { mutableStateOf<ReviewInfo?>(null) }
    val flow = manager.requestReviewFlow()
    // Remembered per onReviewInfoError reference, so recompositions hand the same listener
    // instance to the task unless that reference changes.
    val onFlowComplete: (Task<ReviewInfo>) -> Unit =
        remember(onReviewInfoError) {
            { result ->
                if (result.isSuccessful) {
                    // Writing the result triggers recomposition and changes the reviewInfo key of
                    // the effect below.
                    flowStateResult.value = result.result
                } else {
                    onReviewInfoError()
                }
            }
        }
    flow.addOnCompleteListener(onFlowComplete)
    val reviewInfo = flowStateResult.value
    // Starts the Play review flow once review info is available and the user has confirmed.
    LaunchedEffect(reviewInfo, isLoading.value) {
        if (reviewInfo != null && isLoading.value) {
            val activity = context.findActivity()
            manager.launchReviewFlow(activity, reviewInfo)
            // Dismisses right after requesting the launch, because the returned task is not
            // awaited.
            model.onDismissRequest()
        }
    }
}

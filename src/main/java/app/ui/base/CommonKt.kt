/*
 * Provides Compose helpers for screens: collecting a view model's events while the screen is
 * started, styling the hosting Activity's status and navigation bars after each composition,
 * watching back stack entries for a route, and memoizing translated strings. The bar functions
 * share one rule. By default, icon lightness comes from the color's luminance being above 0.5.
 * When light icons are requested but the controller still reports the bars as not light, the color
 * goes through colorTransform instead. The previews only call applyNavigationBarStyle with fixed
 * colors.
 */
package app.ui.base

import android.app.Activity
import android.os.Build
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavBackStackEntry as BackStackEntry
import app.ui.base.Container.ContainerState
import app.view.SystemBarController
import core.data.app.Localization
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Base color transparent scrim compose
 */
val scrimColor = Color(0f, 0f, 0f, 0.3f, ColorSpaces.Srgb)

/**
 * Default for every colorTransform parameter below; it darkens a color by layering scrimColor over
 * it.
 */
val defaultColorTransform = ScrimOffsetFunction

/**
 * Method for observing changes
 */
@Composable
fun <STATE : ContainerState> ObserveEvents(
    viewModel: BaseViewModel<STATE>,
    block: suspend (BaseViewModel.UiEvent) -> (Unit) = {}
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on Unit, so collection starts once when this enters composition and does not restart
    // if viewModel or block change; it is cancelled when this leaves composition.
    LaunchedEffect(key1 = Unit) {
        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and restarts
        // when it returns, so block is not called while the screen is below STARTED.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect { block(it) }
    }
}

/**
 * Navigation bar with white icons
 */
@Preview
@Composable
fun previewNavBarLight() {
    applyNavigationBarStyle(color = Color.Black.copy(alpha = 0.8f), lightIcons = false)
}

@Preview
@Composable
fun previewNavBarDark() {
    applyNavigationBarStyle(color = Color.White.copy(alpha = 0.9f), lightIcons = true)
}

@Preview
@Composable
fun previewNavBarTransparent() {
    applyNavigationBarStyle(color = Color.Transparent, lightIcons = true)
}

@Composable
fun applyNavigationBarStyle(
    color: Color,
    lightIcons: Boolean = color.luminance() > 0.5f,
    contrastEnforced: Boolean = true,
    colorTransform: (Color) -> Color = defaultColorTransform
) {
    val view = LocalView.current

    // Apply side effect
    SideEffect {
        // The view's context must itself be an Activity, or this cast throws.
        val window: Window? = (view.context as Activity).window
        val controller = SystemBarController(view, window)

        controller.isNavigationBarsLight = lightIcons

        // isNavigationBarContrastEnforced exists only from API 29, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = contrastEnforced
        }

        window?.run {
            navigationBarColor = when {
                // Example: white with lightIcons true, on a controller that still reports dark
                // bars, becomes about 0.7 gray, because the 30% black scrim composited over white
                // gives 0.3 × 0 + 0.7 × 1 per channel.
                lightIcons && !controller.impl.areNavigationBarsLight -> {
                    colorTransform(color)
                }

                else -> color
            }.toArgb()
        }
    }
}

@Composable
fun applyStatusBarStyle(
    color: Color,
    lightIcons: Boolean = color.luminance() > 0.5f,
    colorTransform: (Color) -> Color = defaultColorTransform
) {
    val view = LocalView.current

    SideEffect {
        val window: Window? = (view.context as Activity).window
        val controller = SystemBarController(view, window)

        controller.isStatusBarsLight = lightIcons

        window?.let {
            it.statusBarColor = when {
                // Same rule as for the navigation bar: the transform applies only when the
                // requested light state did not take.
                lightIcons && !controller.impl.areStatusBarsLight -> colorTransform(color)
                else -> color
            }.toArgb()
        }
    }
}

@Composable
fun applySystemBarsStyle(
    color: Color,
    lightIcons: Boolean = color.luminance() > 0.5f,
    contrastEnforced: Boolean = true,
    colorTransform: (Color) -> Color = defaultColorTransform
) {
    // Status bar first, then navigation bar, each with its own SideEffect and the same color and
    // icon choice.
    applyStatusBarStyle(color, lightIcons, colorTransform)
    applyNavigationBarStyle(color, lightIcons, contrastEnforced, colorTransform)
}

/**
 * Waits until an entry with the given route is in the results, reports it,
 * then reports again on every emission while the lifecycle is STARTED.
 */
@Composable
fun checkNavigationResults(
    key: String,
    results: Flow<List<BackStackEntry>>,
    onResult: (String) -> Unit
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    LaunchedEffect(lifecycle) {
        // first suspends until some emitted list holds an entry whose route equals key; earlier
        // emissions are dropped.
        results.first { backStackEntries -> backStackEntries?.any { it.destination.route == key } == true }
        onResult(key)

        // From here, every emission calls onResult without checking the route again, and
        // collection restarts each time the lifecycle returns to STARTED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            results.collect { onResult(key) }
        }
    }
}

/**
 * Method for memoize localization value
 */
@Composable
fun rememberLocalized(
    localization: Localization,
    key: String,
): String {
    // Keyed on both, so a new translation table or a new key gives the new text.
    val localizedValue = remember(localization, key) {
        localization.translate(key)
    }

    return localizedValue
}

/**
 * The same, called on the localization (`localization.rememberLocalized(key)`).
 */
@Composable
@JvmName("rememberLocalizedOn")
fun Localization.rememberLocalized(key: String): String = rememberLocalized(this, key)

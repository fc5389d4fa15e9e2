/*
 * Draws a text action button inside its own restart group by driving the Composer directly. It
 * computes change flags for its four arguments and skips the body when nothing changed. Otherwise
 * it provides an accent ripple and composes an AssetPackManager built from modifier, z, onClick
 * and str as the content. On exit it registers a TextActionButtonUpdate, so Compose can recompose
 * this call alone with the same arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION", "DEPRECATION_ERROR", "UNCHECKED_CAST")

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.components

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

import app.ui.theme.SolidColorProvider
import app.ui.theme.ThemeColorScheme
import app.ui.theme.LocalAppColors

object TextActionButton {
    /**
     * i carries the caller's change flags and i1 marks which arguments were left at their
     * defaults.
     */
    @JvmStatic
    fun textActionButton(i: Int, i1: Int, composer: Composer, modifier: Modifier, str: String, onClick: () -> Unit, z: Boolean) {
        var modifier = modifier
        var i3: Int
        val composerImpl = composer.startRestartGroup(2112474152)
        // Defaulted arguments count as unchanged; otherwise the composer checks whether each
        // changed.
        if ((i1 and 1) != 0) {
            // For z, in the lowest bits: a defaulted z is marked unchanged, flags already supplied
            // by the caller are kept, and otherwise the composer's comparison sets 4 for changed
            // or 2 for unchanged; a changed argument makes the skip test below fail.
            i3 = i or 6
        } else if ((i and 14) == 0) {
            i3 = (if (composerImpl.changed(z)) 4 else 2) or i
        } else {
            i3 = i
        }
        if ((i1 and 2) != 0) {
            i3 = i3 or 48
        } else if ((i and 112) == 0) {
            i3 = i3 or if (composerImpl.changed(str)) 32 else 16
        }
        if ((i1 and 4) != 0) {
            i3 = i3 or 384
        } else if ((i and 896) == 0) {
            i3 = i3 or if (composerImpl.changedInstance(onClick)) 256 else 128
        }
        if ((i1 and 8) != 0) {
            i3 = i3 or 3072
        } else if ((i and 7168) == 0) {
            i3 = i3 or if (composerImpl.changed(modifier)) 2048 else 1024
        }
        // When nothing changed and skipping is allowed, the whole body is skipped.
        if ((i3 and 5851) == 1170 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            // Uses the unchanged i1, so the modifier is reset only when the caller left it at its
            // default.
            if ((i1 and 8) != 0) {
                // A defaulted modifier becomes the empty modifier.
                modifier = Modifier
            }
            val colorLocal = LocalRippleTheme
            composerImpl.startReplaceableGroup(-1555553176)
            // The accent is read in its own replaceable group, and the value from LocalAppColors
            // is cast to ThemeColorScheme, so a different provided type fails the cast.
            val a = (composerImpl.consume(LocalAppColors) as ThemeColorScheme).accent
            composerImpl.endReplaceableGroup()
            // Provides the accent color at 4% alpha to the content below.
            val content = composableLambda(composerImpl, -1778569368, true, AssetPackManager(modifier, z, onClick, str))
            // invokeComposable runs the provider with this composer, since the enclosing function
            // is a plain function taking a Composer.
            invokeComposable(composerImpl) { CompositionLocalProvider(colorLocal.provides(SolidColorProvider(a, 0.04f)), content as @Composable () -> Unit) }
        }
        // Registers a recompose callback that runs with the same arguments.
        val b0 = composerImpl.endRestartGroup()
        // endRestartGroup returns null when no recompose scope is needed, and then no callback is
        // registered.
        if (b0 != null) {
            b0.updateScope(TextActionButtonUpdate(i, i1, modifier, str, onClick, z))
        }
    }
}

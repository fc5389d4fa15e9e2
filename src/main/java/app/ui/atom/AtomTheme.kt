/*
 * Supplies a color palette to composables through a static composition local and combines it with
 * the app theme. AtomThemedSurface puts AtomTheme outside AppTheme, so both AppTheme and the
 * content can read the palette. AtomTheme keeps one palette object per call site, copies the
 * caller's current colors into it on every recomposition, and provides that same object. Reading
 * LocalAtomColorPalette where no AtomTheme is above it throws.
 */
package app.ui.atom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColorScheme as AppThemeConfig

/**
 * The default factory throws, so any read outside an AtomTheme fails at composition time instead
 * of quietly falling back to some colors.
 */
internal val LocalAtomColorPalette = staticCompositionLocalOf<ThemeColorScheme> {
    error("No AtomColorPalette provided")
}

/**
 * AtomThemedSurface uses this palette when the caller passes none.
 */
val LightAtomColorPalette = ThemeColorScheme(
    foregroundColor = Color(0xFF333333),
    primaryBackgroundColor = Color(0xFF21C378),
    secondaryBackgroundColor = Color.White,
    primaryColor = Color(0xFF007700),
    primaryWithOpacityColor = Color(0xFF21C378),
    onPrimaryColor = Color(0xFF21C378),
    onPrimaryWithOpacityColor = Color.White,
    tertiaryColor = Color(0xFF21C378),
    onTertiaryColor = Color(0xFF21C378),
    overlayColor = Color.White,
    tripDetailsPill = Color(0xFF212121),
    tertiaryWithOpacityColor = Color.White,
    ctaButtonColor = Color(0xFFA7A7A7),
    ctaButtonTextColor = Color(0xFFFB4747),
    onEmphasisBackgroundColor = Color(0xFF21C378),
    warning = Color(0xFF21C378),
    onWarning = Color(0xFF333333),
    contractBlueLight = Color.White
)

/**
 * The caller's palette object is never provided directly. A private copy is provided instead, and
 * its fields are refreshed from the argument.
 */
@Composable
internal fun AtomTheme(
    palette: ThemeColorScheme,
    content: @Composable () -> Unit,
) {
    // One palette instance survives recomposition; the latest colors are copied into it
    val rememberedPalette = remember {
        // remember has no keys, so this constructor runs only on the first composition. Later
        // palette arguments reach the copy only through the assignments below.
        ThemeColorScheme(
            foregroundColor = palette.foregroundColor,
            primaryBackgroundColor = palette.primaryBackgroundColor,
            secondaryBackgroundColor = palette.secondaryBackgroundColor,
            primaryColor = palette.primaryColor,
            primaryWithOpacityColor = palette.primaryWithOpacityColor,
            onPrimaryColor = palette.onPrimaryColor,
            onPrimaryWithOpacityColor = palette.onPrimaryWithOpacityColor,
            tertiaryColor = palette.tertiaryColor,
            onTertiaryColor = palette.onTertiaryColor,
            overlayColor = palette.overlayColor,
            tripDetailsPill = palette.tripDetailsPill,
            tertiaryWithOpacityColor = palette.tertiaryWithOpacityColor,
            ctaButtonColor = palette.ctaButtonColor,
            ctaButtonTextColor = palette.ctaButtonTextColor,
            onEmphasisBackgroundColor = palette.onEmphasisBackgroundColor,
            warning = palette.warning,
            onWarning = palette.onWarning,
            contractBlueLight = palette.contractBlueLight
        )
    }
    // These assignments run on every recomposition. Without them, a palette passed after the first
    // composition would be ignored, because the remembered copy would keep its original colors. On
    // the first pass they write the same values the constructor just set.
    rememberedPalette.foregroundColor = palette.foregroundColor
    rememberedPalette.primaryBackgroundColor = palette.primaryBackgroundColor
    rememberedPalette.secondaryBackgroundColor = palette.secondaryBackgroundColor
    rememberedPalette.primaryColor = palette.primaryColor
    rememberedPalette.primaryWithOpacityColor = palette.primaryWithOpacityColor
    rememberedPalette.onPrimaryColor = palette.onPrimaryColor
    rememberedPalette.onPrimaryWithOpacityColor = palette.onPrimaryWithOpacityColor
    rememberedPalette.tertiaryColor = palette.tertiaryColor
    rememberedPalette.onTertiaryColor = palette.onTertiaryColor
    rememberedPalette.overlayColor = palette.overlayColor
    rememberedPalette.tripDetailsPill = palette.tripDetailsPill
    rememberedPalette.tertiaryWithOpacityColor = palette.tertiaryWithOpacityColor
    rememberedPalette.ctaButtonColor = palette.ctaButtonColor
    rememberedPalette.ctaButtonTextColor = palette.ctaButtonTextColor
    rememberedPalette.onEmphasisBackgroundColor = palette.onEmphasisBackgroundColor
    rememberedPalette.warning = palette.warning
    rememberedPalette.onWarning = palette.onWarning
    rememberedPalette.contractBlueLight = palette.contractBlueLight
    // The same instance is provided on every recomposition, so color changes come from the updated
    // fields, not from a new provided value.
    CompositionLocalProvider(LocalAtomColorPalette provides rememberedPalette, content = content)
}

@Composable
fun AtomThemedSurface(
    config: AppThemeConfig,
    palette: ThemeColorScheme = LightAtomColorPalette,
    content: @Composable () -> Unit,
) {
    // AtomTheme is outermost, so LocalAtomColorPalette is already available inside AppTheme and
    // content.
    AtomTheme(palette) {
        AppTheme(config) {
            content()
        }
    }
}

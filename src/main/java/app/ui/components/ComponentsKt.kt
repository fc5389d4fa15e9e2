/*
 * Compose button-like components that share one ripple and colour scheme. IconTextButton and
 * ChipContent turn their options into a border, colours and a label colour, then pass them to
 * ButtonSurface. ButtonSurface installs the ripple theme and the optional click debounce, then
 * draws a Surface with a content Row. LabelWithIcon draws the icon-and-text label inside both.
 * CircularProgress is a shadowed 44 dp clickable that shows a loading animation in place of its
 * content, and IconBadge builds on it; ProgressBadge and LinearProgress are standalone icon
 * buttons whose tint fades when disabled.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.components

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extensions.ShadowDrawLambda as ColoredShadow
import androidx.compose.foundation.LocalIndication
import app.ui.theme.ColorPalette
import app.ui.theme.AppRippleTheme
import app.ui.theme.LocalAppColors
import app.ui.theme.TransparentColorProvider

/**
 * Label button drawn through ButtonSurface. The outlined flag switches the defaults to a white
 * background, a 1 dp border in borderColor and a palette label colour. While isLoading is true the
 * label is replaced by the loading animation.
 */
@Composable
fun IconTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    showRipple: Boolean = true,
    text: String? = null,
    height: Dp = 50.dp,
    fillWidth: Boolean = false,
    debounce: Boolean = false,
    textColor: Color? = null,
    icon: Painter? = null,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    shape: Shape = CircleShape,
    outlined: Boolean = false,
    borderColor: Color = ColorPalette.paletteColor07,
    debounceMillis: Int = 300,
    isLoading: Boolean = false
) {
    // Caller colours win outright: when colors is given, outlined no longer changes the
    // background, though it still sets the border and label colour.
    val resolvedColors = colors ?: ButtonDefaults.buttonColors(
        backgroundColor = if (outlined) Color.White else LocalAppColors.current.primary,
        disabledBackgroundColor = if (outlined) Color.White else ColorPalette.paletteColor11
    )
    // The label colour also becomes the ripple and content colour below, so one value tints text,
    // icon and press feedback.
    val labelColor: Color = textColor ?: if (outlined) ColorPalette.paletteColor07 else LocalAppColors.current.background
    // The height is always applied, and the width is stretched only with fillWidth; the same flag
    // is passed on so the inner Row stretches too.
    val resolvedModifier = modifier
        .height(height)
        .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
    // Outlined mode replaces any caller border with its own 1 dp stroke.
    val resolvedBorder = if (outlined) BorderStroke(1.dp, borderColor) else border
    ButtonSurface(
        onClick = onClick,
        modifier = resolvedModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = resolvedBorder,
        colors = resolvedColors,
        contentPadding = contentPadding,
        showRipple = showRipple,
        fillWidth = fillWidth,
        debounce = debounce,
        shape = shape,
        rippleColor = labelColor,
        contentColor = labelColor,
        debounceMillis = debounceMillis
    ) {
        // When disabled, textColor is ignored: outlined buttons use the palette colour and filled
        // ones use white.
        val color = remember(enabled, labelColor, outlined) {
            if (enabled) labelColor else if (outlined) ColorPalette.paletteColor07 else Color.White
        }
        // The line height of 21 sp is fixed here, so only the font size can be changed for this
        // button.
        // While loading the label gives way to the loading animation in the label colour.
        if (isLoading) LoadingAnimation(color = color)
        else LabelWithIcon(icon, color, text, fontSize, fontWeight, 21.sp, fillWidth)
    }
}

/**
 * Shared base for the text buttons. Each click goes through handleClick, which may drop it, before
 * reaching onClick. The background comes from colors, and contentColor sets the colour that
 * children read.
 */
@Composable
fun ButtonSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = LocalAppColors.current.primary,
        disabledBackgroundColor = ColorPalette.paletteColor11
    ),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    showRipple: Boolean = true,
    fillWidth: Boolean = false,
    debounce: Boolean = false,
    shape: Shape = CircleShape,
    rippleColor: Color = LocalAppColors.current.background,
    contentColor: Color = LocalAppColors.current.background,
    centerContent: Boolean = true,
    debounceMillis: Int = 300,
    content: @Composable RowScope.() -> Unit
) {
    // With showRipple off, the transparent provider is installed so presses show no visible
    // ripple; otherwise the ripple uses rippleColor at 0.25 alpha.
    val rippleTheme = if (showRipple) AppRippleTheme(rippleColor, 0.25f) else TransparentColorProvider.instance
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        // Kept outside the handler's remember so the last accepted click time survives when
        // debounce, debounceMillis or onClick change and the handler is rebuilt.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // From this colour only its alpha reaches the children; the colour itself comes from the
        // contentColor parameter.
        val buttonContentColor = colors.contentColor(enabled)
        // With debounce on, clicks that follow the previous one within debounceMillis are ignored.
        val handleClick: () -> Unit = remember(debounce, debounceMillis, onClick) {
            {
                // Example with debounceMillis 300: a click at t=1000 fires because the stored time
                // starts at 0, one at t=1200 is dropped (200 < 300), and one at t=1350 fires (350
                // ≥ 300). Only accepted clicks update the stored time.
                if (debounce) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime.longValue >= debounceMillis) {
                        lastClickTime.longValue = now
                        onClick()
                    }
                } else {
                    onClick()
                }
            }
        }
        // The Surface gets the button colour at full alpha, and elevation defaults to 0 dp when
        // none is given.
        Surface(
            onClick = handleClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            color = colors.backgroundColor(enabled).value,
            contentColor = buttonContentColor.value.copy(alpha = 1f),
            border = border,
            elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
            interactionSource = interactionSource
        ) {
            // Children read contentColor as their colour and the alpha of
            // colors.contentColor(enabled) as their content alpha.
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalContentAlpha provides buttonContentColor.value.alpha
            ) {
                // centerContent chooses between centring and start-aligning the children, and
                // every child is vertically centred.
                Row(
                    modifier = Modifier
                        .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
                        .padding(contentPadding),
                    horizontalArrangement = if (centerContent) Arrangement.Center else Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }
        }
    }
}

/**
 * Clickable 44 dp box with a clipped shadow and a background. While loading is true the loading
 * animation replaces content, in loaderColor or, without one, rippleColor.
 */
@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    rippleColor: Color = Color.Black,
    backgroundColor: Color = Color.White,
    circular: Boolean = false,
    loading: Boolean = false,
    loaderColor: Color? = null,
    content: @Composable () -> Unit
) {
    // This container's ripple is always shown, at 0.17 alpha in rippleColor.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(rippleColor, 0.17f)) {
        // Colored shadows need API 28; older devices get a plain elevation shadow.
        val shadowModifier = (
            if (Build.VERSION.SDK_INT < 28) Modifier.shadow(2.dp, CircleShape)
            else Modifier.drawBehind(ColoredShadow(22f, 0f, 4f, 0.1f, Color.Black))
            ).clip(CircleShape)
        // With circular the box is forced to exactly 44×44 dp, which the circle clip makes round;
        // otherwise only the height is fixed and the width follows the content, giving a pill.
        Row(
            modifier = modifier
                .then(shadowModifier.background(backgroundColor, RectangleShape).clickable { onClick() })
                .then(if (circular) Modifier.requiredSize(44.dp) else Modifier.height(44.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size 32 keeps the animation inside the 44 dp box.
            if (loading) {
                LoadingAnimation(size = 32f, color = loaderColor ?: rippleColor)
            } else {
                content()
            }
        }
    }
}

/**
 * Round icon button built on CircularProgress. One tint colours the ripple, the loader and the
 * image.
 */
@Composable
fun IconBadge(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    iconRes: Int,
    tint: Color = Color.Black,
    background: Color = Color.White,
    loading: Boolean = false
) {
    // circular = true makes the badge always a fixed 44 dp circle.
    CircularProgress(
        modifier = modifier,
        onClick = onClick,
        rippleColor = tint,
        backgroundColor = background,
        circular = true,
        loading = loading,
        loaderColor = tint
    ) {
        // The drawable is shown at 21 dp and recoloured with a tint filter, so its own colours are
        // replaced.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(21.dp),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

/**
 * Icon-only clickable clipped to shape, with a ripple in the tint colour. When disabled it stops
 * reacting to clicks and fades its tint.
 */
@Composable
fun ProgressBadge(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter,
    tint: Color,
    rippleAlpha: Float? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    shape: Shape = CircleShape,
    interactionSource: MutableInteractionSource? = null
) {
    // Without rippleAlpha the ripple alpha falls back to 0.25.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(tint, rippleAlpha ?: 0.25f)) {
        Box(
            modifier = modifier
                .clip(shape)
                .clickable(
                    interactionSource = interactionSource ?: remember { MutableInteractionSource() },
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(contentPadding)
                .minimumInteractiveComponentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Disabled state swaps the ambient alpha for the Material disabled alpha; enabled
            // keeps whatever alpha the parent provides.
            val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
            CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
                // The disabled tint multiplies alphas: a tint at alpha 0.8 becomes 0.8 times the
                // disabled alpha. An enabled tint is used unchanged.
                Icon(painter = icon, contentDescription = null, tint = if (enabled) tint else tint.copy(alpha = tint.alpha * contentAlpha))
            }
        }
    }
}

/**
 * Compact text-button chip, at least minHeight tall, drawn through ButtonSurface. The single color
 * drives ripple, content colour and label.
 */
@Composable
fun ChipContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    debounce: Boolean = false,
    icon: Painter? = null,
    color: Color = LocalAppColors.current.secondary,
    text: String? = null,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 19.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    centerContent: Boolean = true,
    debounceMillis: Int = 300,
    minHeight: Dp = 38.dp
) {
    // heightIn only sets a floor, so a larger font or padding can still make the chip taller than
    // minHeight.
    ButtonSurface(
        onClick = onClick,
        modifier = modifier.heightIn(min = minHeight),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        debounce = debounce,
        rippleColor = color,
        contentColor = color,
        centerContent = centerContent,
        debounceMillis = debounceMillis
    ) {
        // A disabled chip shows the palette colour only while debounce is off; with debounce on, a
        // disabled chip keeps its normal colour.
        val labelColor = remember(enabled, debounce, color) {
            if (!enabled && !debounce) ColorPalette.paletteColor07 else color
        }
        // No fillWidth is passed, so the icon always gets its 15 dp gap before the text.
        LabelWithIcon(icon, labelColor, text, fontSize, fontWeight, lineHeight)
    }
}

/**
 * Fixed-size round icon button with a 2 dp ring in borderColor, which defaults to the tint, and a
 * press ripple bounded to the circle.
 */
@Composable
fun LinearProgress(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 50.dp,
    tint: Color,
    background: Color = Color.Transparent,
    borderColor: Color = tint,
    enabled: Boolean = true,
    iconRes: Int,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // The ripple is always shown, in the tint colour at 0.25 alpha.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(tint, 0.25f)) {
        // requiredSize keeps the button exactly size × size even if the parent's constraints
        // differ. The circle clip comes before clickable, so the ripple stays inside the circle.
        Box(
            modifier = modifier
                .requiredSize(size)
                .clip(CircleShape)
                .border(2.dp, borderColor, CircleShape)
                .background(background, RectangleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = rememberRipple(bounded = true),
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // Disabled state fades the tint as in ProgressBadge, multiplying its alpha by the
            // disabled content alpha.
            val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
            CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
                Icon(painter = painterResource(iconRes), contentDescription = null, tint = if (enabled) tint else tint.copy(alpha = tint.alpha * contentAlpha))
            }
        }
    }
}

/**
 * Draws an optional icon followed by optional single-line text, both in one colour; if both are
 * null the Row is empty.
 */
@Composable
fun LabelWithIcon(
    icon: Painter? = null,
    color: Color,
    text: String? = null,
    fontSize: TextUnit,
    fontWeight: FontWeight = FontWeight.SemiBold,
    lineHeight: TextUnit,
    fillWidth: Boolean = false
) {
    Row {
        // The 15 dp gap after the icon is dropped when fillWidth is set, so a full-width button
        // gets no forced spacing.
        if (icon != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = if (!fillWidth) Modifier.padding(end = 15.dp) else Modifier,
                tint = color
            )
        }
        // maxLines = 1 keeps the label to one line so the fixed button heights hold.
        if (text != null) {
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight,
                maxLines = 1
            )
        }
    }
}

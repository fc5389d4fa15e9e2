/*
 * Builds dialog cards in Compose. TappableCard opens a Dialog and draws its content in a white
 * rounded column, and OptionItem and SelectionDialog both place their layouts inside it.
 * OptionItem stacks an optional text or image icon, a title, a subtitle and caller content above
 * two or three ActionButtons, laid out in a row or a column depending on whether label is set.
 * SelectionDialog shows a title over either a LoadingAnimation or a scrolling list of radio-marked
 * ActionLabels with a confirm button. Dismiss requests go to the onClick handed to TappableCard.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.modifiers.dialogBody
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import coil.compose.AsyncImage

/**
 * A null enabled or selected counts as true, so by default both back press and a tap outside call
 * onClick. enabled gates back-press dismissal and selected gates outside-tap dismissal.
 */
@Composable
fun TappableCard(
    onClick: () -> Unit,
    enabled: Boolean? = null,
    selected: Boolean? = null,
    content: @Composable () -> Unit
) {
    // Read through updated state so the Dialog's content lambda invokes the latest content passed
    // in on recomposition.
    val currentContent by rememberUpdatedState(content)
    val isEnabled = enabled ?: true
    val isSelected = selected ?: true
    // The platform default width is turned off so that the 0.75 width fraction below is taken of
    // the window width rather than a platform-limited dialog width.
    Dialog(
        onDismissRequest = onClick,
        properties = DialogProperties(
            dismissOnBackPress = isEnabled,
            dismissOnClickOutside = isSelected,
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding comes before background, so the 24dp top and bottom margins stay outside the
        // white rounded card.
        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(0.75f)
                .background(Color.White, RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            currentContent()
        }
    }
}

/**
 * checked and tint are passed to TappableCard as enabled and selected, so they decide back-press
 * and outside-tap dismissal; left null, both are allowed. selectedIcon is the text of the confirm
 * button and onRemove is its handler.
 */
@Composable
fun OptionItem(
    onClick: () -> Unit = NoOpAction,
    icon: Any? = null,
    iconTextSize: TextUnit? = null,
    title: String? = null,
    titleSize: TextUnit = 18.sp,
    subtitle: String? = null,
    subtitleSize: TextUnit = 14.sp,
    inlineContent: (@Composable () -> Unit)? = null,
    description: String? = null,
    onSelected: () -> Unit = NoOpHandler,
    selectedIcon: String,
    onRemove: () -> Unit,
    confirmColor: Color = LocalAppColors.current.primary,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    minWidth: Int? = null,
    maxWidth: Int? = null,
    checked: Boolean? = null,
    tint: Boolean? = null,
    label: String? = null,
    onAction: () -> Unit = NoOpCallback,
    actionColor: Color = LocalAppColors.current.primary,
) {
    TappableCard(onClick = onClick, enabled = checked, selected = tint) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                .dialogBody(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (icon != null) {
                // A String icon is drawn as large text; any other non-null value is handed to
                // AsyncImage as its model.
                if (icon is String) {
                    Text(
                        text = icon,
                        modifier = Modifier.padding(top = 18.dp),
                        fontSize = iconTextSize ?: 40.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = iconTextSize ?: 40.sp,
                        style = MaterialTheme.typography.headlineMedium
                    )
                } else {
                    AsyncImage(
                        model = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 18.dp)
                            .then(
                                if (minWidth != null && maxWidth != null) {
                                    // Size is forced only when both bounds are given, with
                                    // minWidth as the width and maxWidth as the height; for
                                    // example 48 and 32 give a 48dp wide, 32dp tall image.
                                    Modifier.size(minWidth.dp, maxWidth.dp)
                                } else {
                                    Modifier
                                }
                            )
                    )
                }
            }

            // The subtitle moves up once a title has been shown
            var subtitleTopPadding by remember { mutableStateOf(24.dp) }

            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 18.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = titleSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.headlineMedium
                )
                // This is set during composition before the subtitle below reads it, so a title in
                // the same pass already gives the subtitle 11dp instead of 24dp.
                subtitleTopPadding = 11.dp
            }

            if (subtitle != null) {
                // The weight drops to Medium under a title and is SemiBold when the subtitle
                // stands alone.
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = subtitleTopPadding),
                    color = ColorPalette.paletteColor05,
                    fontSize = subtitleSize,
                    fontWeight = if (title != null) FontWeight.Medium else FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.headlineMedium
                )
            }

            // Caller content sits between the texts and the buttons.
            inlineContent?.invoke()

            // Without a label the buttons sit side by side; with one they stack in a column.
            if (label == null) {
                // Equal-weight spacers split the free width evenly. With a description there are
                // three gaps around two buttons; without one, two gaps centre the confirm button
                // alone.
                Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                    if (description != null) {
                        Spacer(Modifier.weight(1f))
                        ActionButton(
                            onClick = { onSelected() },
                            backgroundColor = ColorPalette.paletteColor07,
                            text = description,
                            fontSize = 16.sp,
                            lineHeight = 25.sp,
                            fontWeight = FontWeight.Bold,
                            height = 50.dp
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    // The confirm button is disabled through isEnabled and receives isSelected as
                    // its loading flag.
                    ActionButton(
                        onClick = { onRemove() },
                        enabled = isEnabled,
                        loading = isSelected,
                        backgroundColor = confirmColor,
                        text = selectedIcon,
                        fontSize = 16.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight.Bold,
                        height = 50.dp
                    )
                    Spacer(Modifier.weight(1f))
                }
            } else {
                Column(
                    modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The stacked order is confirm, then the label action, then the optional
                    // description button, each later one 2dp below the one before.
                    ActionButton(
                        onClick = { onRemove() },
                        enabled = isEnabled,
                        loading = isSelected,
                        backgroundColor = confirmColor,
                        text = selectedIcon,
                        fontSize = 16.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight.Bold,
                        height = 50.dp
                    )
                    ActionButton(
                        onClick = { onAction() },
                        modifier = Modifier.padding(top = 2.dp),
                        backgroundColor = actionColor,
                        text = label,
                        fontSize = 16.sp,
                        lineHeight = 25.sp,
                        fontWeight = FontWeight.Bold,
                        height = 50.dp
                    )
                    if (description != null) {
                        ActionButton(
                            onClick = { onSelected() },
                            modifier = Modifier.padding(top = 2.dp),
                            backgroundColor = ColorPalette.paletteColor07,
                            text = description,
                            fontSize = 16.sp,
                            lineHeight = 25.sp,
                            fontWeight = FontWeight.Bold,
                            height = 50.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * TappableCard's defaults apply, so back press and outside taps both call onDismiss. subtitle is
 * never shown as text; it is the key compared against items to decide which radio button is on.
 * showIcons is passed to the confirm button as its loading flag.
 */
@Composable
fun SelectionDialog(
    onDismiss: () -> Unit,
    title: String,
    items: List<TextProvider>,
    subtitle: String? = null,
    confirmText: String,
    onConfirm: () -> Unit,
    showIcons: Boolean = false,
    showDivider: Boolean = false,
) {
    TappableCard(onClick = onDismiss) {
        Column(
            modifier = Modifier.navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Long titles are cut to one line.
            Text(
                text = title,
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
                color = ColorPalette.paletteColor05,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 25.sp,
                maxLines = 1
            )
            // With showDivider set, only a LoadingAnimation appears under the title: there is no
            // list and no confirm button.
            if (showDivider) {
                Box(
                    modifier = Modifier.padding(top = 18.dp, bottom = 32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingAnimation()
                }
            } else {
                // The item list is weighted and scrolls vertically, with the confirm button placed
                // after it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    // Only ClickableListItem entries get a click handler; the others are shown
                    // without one. The key compared with subtitle is id for a ClickableListItem
                    // and text otherwise, so plain items "a" and "b" with subtitle "b" mark the
                    // second. The RadioButton has no onClick of its own.
                    items.forEach { item ->
                        ActionLabel(
                            text = item.text,
                            onClick = if (item is ClickableListItem) {{ item.onClick() }} else null,
                            icon = {
                                RadioButton(selected = (if (item is ClickableListItem) item.id else item.text) == subtitle, onClick = null)
                            }
                        )
                    }
                }
                ActionButton(
                    onClick = { onConfirm() },
                    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                    loading = showIcons,
                    text = confirmText,
                    fontSize = 16.sp,
                    lineHeight = 21.sp
                )
            }
        }
    }
}

/*
 * Renders a list of subscription cards in Compose. showSubscriptionList takes the column's
 * leftover height, or a fixed 200dp once space runs short. It translates two labels once and, when
 * a subscription is selected, lays out one showSubscriptionCard per item. Each card gets a
 * SubscriptionClickHandler that passes its item to onSelected. A card shows the title and valid
 * days, then calls showSubscriptionDetails for the daily price followed by one inline icon per
 * vehicle type. selectedColor picks the accent or the palette colour, so the text, icons and
 * border of the selected card all switch together.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package app.ui.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.data.app.Localization
import androidx.compose.foundation.clickable
import tormevan.app.data.subscription.Subscription
import app.ui.theme.ColorPalette
import app.ui.theme.SolidColorProvider
import app.ui.theme.LocalAppColors
import app.ui.theme.ThemeColorScheme

// ---------------------------------------------------------
// Showing Details
// ---------------------------------------------------------
@Composable
fun showSubscriptionDetails(
    subscription: Subscription,
    isSelected: Boolean,
    costLabel: String
) {
    // The same colour tints both the text and the inline icons, so the price and the icons change
    // colour together with the selection.
    val textColor = selectedColor(isSelected)
    val types = subscription.vehicleTypes

    // Build annotated string with embedded icons
    val parts = remember(subscription, costLabel) {
        // The string is rebuilt only when subscription or costLabel changes. It reads as the
        // label, the bold daily price, a separator, then one placeholder per type. Each
        // placeholder's id is the raw type string, which must match a key in inlineMap for
        // anything to be drawn there.
        buildAnnotatedString {
            append("$costLabel: ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(subscription.dailyFormatted)
            }
            if (types.isNotEmpty()) {
                append(" \u2022 ")
                types.forEachIndexed { index, type ->
                    if (index > 0) append("   ")
                    appendInlineContent(id = type, alternateText = "\uFFFD")
                }
            }
        }
    }

    // One inline icon per vehicle type, sized per type
    val inlineMap = remember(types, textColor) {
        // Entries are keyed by type, so a type listed twice yields one entry that serves both
        // placeholders.
        val map = LinkedHashMap<String, InlineTextContent>()
        // Each pair is width to height in sp; for example BOAT gets a 22x11 slot and any unlisted
        // type a 14x14 square.
        types.forEach { type ->
            val size = when (type) {
                "BIKE", "E_BIKE", "MOTORCYCLE", "E_MOTORCYCLE" -> 21 to 14
                "CAR", "E_CAR", "GOLF_CART", "E_GOLF_CART" -> 17 to 14
                "MOPED", "E_MOPED" -> 17 to 14
                "SCOOTER" -> 16 to 14
                "CARGO_BIKE", "CARGO_E_BIKE" -> 20 to 14
                "VAN", "E_VAN" -> 22 to 14
                "BOAT", "E_BOAT" -> 22 to 11
                "E_FORKLIFT", "FORKLIFT" -> 15 to 14
                else -> 14 to 14
            }
            // The slot sits above the text baseline. The Box fills it and bottom-aligns the icon,
            // which takes the full slot height.
            map[type] = InlineTextContent(
                Placeholder(size.first.sp, size.second.sp, PlaceholderVerticalAlign.AboveBaseline)
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    val context = LocalContext.current
                    val resId = remember(context) {
                        val drawableName = "ic_${type.lowercase()}"
                        // The drawable is looked up by name at runtime, so "E_BIKE" becomes
                        // "ic_e_bike". The result is remembered and is not looked up again while
                        // the context stays the same.
                        context.resources.getIdentifier(drawableName, "drawable", context.packageName)
                    }
                    // getIdentifier returns 0 when no drawable has that name, so such a type
                    // leaves an empty slot of its chosen size.
                    if (resId > 0) {
                        Icon(
                            painter = painterResource(resId),
                            contentDescription = "",
                            modifier = Modifier.fillMaxHeight(),
                            tint = textColor
                        )
                    }
                }
            }
        }
        map.toMap()
    }

    // The explicit fontSize, fontWeight and lineHeight override the matching values of the
    // headlineMedium style.
    Text(
        text = parts,
        modifier = Modifier.padding(top = 3.dp),
        color = textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
        inlineContent = inlineMap,
        style = MaterialTheme.typography.headlineMedium
    )
}

// ---------------------------------------------------------
// Showing List
// ---------------------------------------------------------

@Composable
fun ColumnScope.showSubscriptionList(
    localization: Localization,
    subscriptions: List<Subscription>,
    selected: Subscription?,
    onSelected: (Subscription) -> Unit,
    detailLabels: Map<String, String>
) {
    val compactHeight = 200.dp
    // isCompact starts false, so the first measure uses the weighted, full-size modifier.
    var isCompact by remember { mutableStateOf(false) }

    // For example, if the weight yields 180dp, then 180 ≤ 201 sets isCompact and the box is fixed
    // to 200dp. Its new maxHeight of at most 200dp keeps it compact, and nothing here sets it back
    // to false.
    BoxWithConstraints(
        modifier = if (isCompact) Modifier.height(compactHeight) else Modifier.weight(1f).fillMaxSize()
    ) {
        // Switch to the fixed height once the available space is barely above it
        isCompact = maxHeight <= compactHeight + 1.dp

        Column {
            // The labels are translated once here and handed to every card, instead of once per
            // item.
            val daysLabel = localization.translate("subscription.days.title")
            val dailyLabel = localization.translate("subscription.daily.title")

            // The box takes the column's whole height, and its 27dp top padding offsets the first
            // card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(top = 27.dp)
            ) {
                // With no selection nothing is drawn inside the box, even when subscriptions is
                // non-empty.
                if (selected != null) {
                    // Cards below pick up a ripple theme built from the accent colour and 0.17f.
                    CompositionLocalProvider(
                        LocalRippleTheme provides SolidColorProvider(LocalAppColors.current.accent, 0.17f)
                    ) {
                        // List content
                        LazyColumn {
                            // The selected card is found with == against selected, so
                            // Subscription's equals decides which card is highlighted.
                            items(subscriptions) { item ->
                                showSubscriptionCard(
                                    subscription = item,
                                    isSelected = item == selected,
                                    onSelected = SubscriptionClickHandler(onSelected, item),
                                    daysLabel = daysLabel,
                                    costLabel = dailyLabel,
                                    detailLabels = detailLabels
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// ---------------------------------------------------------
// Card View
// ---------------------------------------------------------
@Composable
fun showSubscriptionCard(
    subscription: Subscription,
    isSelected: Boolean,
    onSelected: () -> Unit,
    daysLabel: String,
    costLabel: String,
    @Suppress("UNUSED_PARAMETER") detailLabels: Map<String, String>
) {
    // The Int argument is a percentage, so the corners are 20% of the card's shorter side.
    val shape = RoundedCornerShape(20)
    // Unselected cards are white, while the selected card gets the accent colour at 4% alpha.
    val cardBackgroundColor = LocalAppColors.current.accent.copy(alpha = 0.04f)
    val borderColor = if (isSelected) LocalAppColors.current.accent else ColorPalette.paletteColor07
    // The wrapping lambda is kept until a different onSelected instance arrives.
    val clickHandler = remember(onSelected) { { onSelected() } }

    // The outer padding spaces cards from the edges and from each other. Clip, background, border
    // and clickable all apply to the same rounded shape. The inner padding comes after clickable,
    // so taps on the card's inset area still count.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 6.dp)
            .clip(shape)
            .background(if (!isSelected) Color.White else cardBackgroundColor)
            .border(1.dp, borderColor, shape)
            .clickable(onClick = clickHandler)
            .padding(start = 19.dp, top = 16.dp, end = 16.dp, bottom = 25.dp)
    ) {
        BoxWithConstraints {
            // The title, days and details all take their colour from selectedColor, which keeps
            // them in one selection state.
            Text(text = subscription.title, color = selectedColor(isSelected))
        }

        Text(
            text = buildAnnotatedString {
                // The valid-day count follows the label in bold, for example "<daysLabel>: 30".
                append("$daysLabel: ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(subscription.validDays.toString())
                }
            },
            modifier = Modifier.padding(top = 2.dp),
            color = selectedColor(isSelected),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
            style = MaterialTheme.typography.headlineMedium
        )

        // The price and vehicle icons go last, under the days line.
        showSubscriptionDetails(subscription, isSelected, costLabel)
    }
}

/**
 * Gives the accent colour for a selected card and paletteColor07 otherwise, matching the card
 * border. It reads LocalAppColors, so it can only be called during composition.
 */
@Composable
fun selectedColor(isSelected: Boolean): Color {
    return if (isSelected) LocalAppColors.current.accent else ColorPalette.paletteColor07
}

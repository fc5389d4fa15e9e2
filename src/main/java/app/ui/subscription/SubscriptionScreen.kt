/*
 * Draws the subscription screen's content into a caller's column: a bordered card for the first
 * subscription, its daily usage rows, optional navigation rows and a bottom cancel button or
 * spacer. Values come from one SubscriptionsResponse. User actions go out only through the three
 * callbacks; the screen holds no state of its own beyond remembered derived values. The weighted
 * spacer near the end pushes the final button or spacer to the bottom of the caller's column.
 */
package app.ui.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.rememberLocalized
import app.ui.components.IconTextButton
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import core.data.app.Localization
import moin.app.R
import tormevan.app.data.subscription.SubscriptionsResponse

/**
 * Written as a ColumnScope extension so that its trailing spacer and button are children of the
 * caller's column, not of the inner Column. The weight(1f) spacer only fills leftover space when
 * that column has a bounded height.
 */
@Composable
fun ColumnScope.SubscriptionContent(
    localization: Localization,
    subscriptions: SubscriptionsResponse,
    onPurchaseSubscriptionClick: () -> Unit,
    onShowResetDetailsClick: () -> Unit,
    onCancelSubscription: (Int) -> Unit,
) {
    // Read during composition, so a theme change recomposes the card colours.
    val colorScheme = LocalThemeColorScheme.current

    // Passed into showSubscriptionDetails along with the subscription.
    val stringDailyTitle = rememberLocalized(localization, "subscription.daily.title")
    // Recomputed only when the areas list changes by equality; it decides whether the purchase row
    // appears.
    val isValid = remember(subscriptions.areas) { subscriptions.areas.isNotEmpty() }
    // The subscriptions list must not be empty, because first() throws NoSuchElementException on
    // an empty list. Only this first entry is ever shown or cancelled.
    val subscription = remember(subscriptions.subscriptions) { subscriptions.subscriptions.first() }

    Column {
        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
            val cardShape = RoundedCornerShape(20.dp)
            // Modifier order matters here. The outer 28dp top padding sits outside the card. clip
            // comes before background so the tint follows the rounded shape. The inner 16dp top
            // padding sits inside the border. With no bottom padding, the reset band below sits
            // flush against the card's clipped bottom corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp)
                    .clip(cardShape)
                    .background(colorScheme.primary.copy(alpha = 0.1f))
                    .border(1.dp, colorScheme.primary, cardShape)
                    .padding(top = 16.dp)
            ) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(
                        text = subscription.title,
                        color = selectedColor(true),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp,
                        maxLines = 1,
                    )

                    showSubscriptionDetails(subscription, true, stringDailyTitle)
                }

                // The band appears only when resetDateFormatted is non-null. It sits outside the
                // 16dp horizontal padding column, so its background spans the full card width.
                subscriptions.resetDateFormatted?.let { formattedResetDate ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .padding(top = 17.dp)
                            .fillMaxWidth()
                            .background(colorScheme.primary),
                    ) {
                        Text(
                            text = formattedResetDate,
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 16.sp,
                            maxLines = 2,
                            modifier = Modifier.padding(vertical = 8.dp),
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // One row plus divider is drawn for each daily usage entry, in list order; an empty
            // list draws nothing between the spacer and the rows below.
            subscription.dailyUsage.forEach { dailyUsage ->
                Column {
                    // BoxWithConstraints supplies maxWidth for the value's width cap. Because the
                    // label has a weight, the Row measures the unweighted value first and gives
                    // the label what remains. For example, with 300dp available the value is at
                    // most 210dp, and the label gets at least 90dp minus its 8dp end padding.
                    BoxWithConstraints {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(vertical = 15.dp)
                        ) {
                            Text(
                                text = dailyUsage.localization,
                                color = ColorPalette.paletteColor05,
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 24.sp,
                                maxLines = 1,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 8.dp)
                            )
                            // The value may take at most 70% of the row width
                            Text(
                                text = dailyUsage.value,
                                color = ColorPalette.paletteColor05,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 24.sp,
                                maxLines = 1,
                                modifier = Modifier.widthIn(max = this@BoxWithConstraints.maxWidth * 0.7f)
                            )
                        }
                    }
                    Divider(color = ColorPalette.paletteColor11)
                }
            }
        }

        // This row sends taps to onPurchaseSubscriptionClick. The 8dp outer padding comes before
        // clip and clickable, so the ripple is clipped to the rounded shape inset from the edges.
        // The inner 16dp padding lies inside the touch area.
        if (isValid) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = { onPurchaseSubscriptionClick() })
                    .padding(horizontal = 16.dp, vertical = 15.dp)
            ) {
                Text(
                    text = rememberLocalized(localization, "subscription.valid.in"),
                    color = ColorPalette.paletteColor05,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_to_right),
                    contentDescription = null,
                    tint = ColorPalette.paletteColor07
                )
            }
            // Inset 24dp to line up with the card and usage rows above.
            Divider(modifier = Modifier.padding(horizontal = 24.dp), color = ColorPalette.paletteColor11)
        }
        // This row shows only when the first subscription has vehicle types, and its tap goes to
        // onShowResetDetailsClick. Both rows can show, one, or neither.
        if (subscription.vehicleTypes.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = { onShowResetDetailsClick() })
                    .padding(horizontal = 16.dp, vertical = 15.dp)
            ) {
                Text(
                    text = rememberLocalized(localization, "subscription.valid.for"),
                    color = ColorPalette.paletteColor05,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_to_right),
                    contentDescription = null,
                    tint = ColorPalette.paletteColor07
                )
            }
            Divider(modifier = Modifier.padding(horizontal = 24.dp), color = ColorPalette.paletteColor11)
        }
    }

    // Pushes the cancel button to the bottom of the screen
    Spacer(modifier = Modifier.weight(1f, fill = true))

    // Keyed on the daily usage list, so the scan reruns only when that list changes. The cancel
    // button depends solely on an entry whose localizationKey is exactly
    // "subscription.next.payment.date".
    val showCancelSubscription = remember(subscription.dailyUsage) {
        subscription.dailyUsage.any { it.localizationKey == "subscription.next.payment.date" }
    }
    if (showCancelSubscription) {
        val stringCancelButton = rememberLocalized(localization, "subscription.cancel.button")
        // The id passed out is that of the first subscription, the same one shown in the card.
        IconTextButton(
            onClick = { onCancelSubscription(subscription.id) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp)
                .navigationBarsPadding(),
            text = stringCancelButton,
            textColor = ColorPalette.paletteColor26,
            outlined = true,
            borderColor = ColorPalette.paletteColor11,
        )
    } else {
        // With no cancel button, this keeps a 24dp gap plus the navigation bar inset. That way the
        // last row never ends up under the system navigation bar.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .navigationBarsPadding()
        )
    }
}

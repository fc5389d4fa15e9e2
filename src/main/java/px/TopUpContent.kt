/*
 * Builds the top-up modal sheet: a title, a row of equal-width option tiles, and a button labelled
 * with the selected option's price. The sheet keeps no state of its own. The caller owns
 * selectedIndex and receives taps through onSelect, onTopUp and onDismiss, so a tile is only
 * highlighted after the caller recomposes with the new index. The enabled flag goes to every tile
 * and to the button, so all of them are disabled together.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package px

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import app.ui.theme.SolidColorProvider
import core.data.app.Localization
import moin.app.R
import app.ui.navigation.Dimensions
import tormevan.app.data.payment.TopUpOption
import app.ui.components.IconTextButton as ButtonSurface
import app.ui.components.ModalSheet
import app.ui.theme.LocalAppColors

@Composable
fun TopUpSection(
    localization: Localization,
    enabled: Boolean,
    onTopUp: () -> Unit,
    options: List<TopUpOption>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalSheet(
        onDismiss = onDismiss,
        title = localization.translate("wallet.add.balance"),
    ) {
        Text(
            text = localization.translate("wallet.topup.title"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 27.dp, end = 24.dp),
            color = ColorPalette.paletteColor07,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp,
        )
        // height(IntrinsicSize.Min) makes the row as tall as its tallest tile, so each tile's
        // fillMaxHeight brings all tiles to the same height.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 18.dp, end = 12.dp)
                .height(IntrinsicSize.Min),
        ) {
            // Each tile compares its own index with selectedIndex, and onSelect receives that
            // index rather than the option; a selectedIndex that matches no index leaves every
            // tile unhighlighted.
            options.forEachIndexed { index, option ->
                TopUpOptionRow(
                    option = option,
                    selected = index == selectedIndex,
                    onClick = { onSelect(index) },
                    enabled = enabled,
                )
            }
        }
        val addBalance = localization.translate("wallet.add.balance")
        // The price is recomputed only when selectedIndex or options change; with selectedIndex -1
        // or an empty list it is empty, so the button shows the translated label, a colon and
        // nothing else.
        val price = remember(selectedIndex, options) {
            if (selectedIndex > -1 && options.isNotEmpty()) options[selectedIndex].price else ""
        }
        ButtonSurface(
            onClick = onTopUp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 38.dp, end = 24.dp, bottom = Dimensions.bottomPadding),
            text = "$addBalance: " + price,
            enabled = enabled,
        )
    }
}

/**
 * RowScope receiver supplies weight, so a tile can only be placed in a Row; weight(1f) on every
 * tile splits the width evenly, so three options each take a third.
 */
@Composable
fun RowScope.TopUpOptionRow(
    option: TopUpOption,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .padding(start = 6.dp, end = 6.dp),
    ) {
        val accent = LocalAppColors.current.accent
        // LocalRippleTheme is deprecated, and the file-level Suppress annotation silences that
        // warning.
        CompositionLocalProvider(LocalRippleTheme provides SolidColorProvider(accent, 0.17f)) {
            // Selection shows as border width, 2.dp against 1.dp; with enabled false the tile is
            // still drawn but ignores taps.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(if (selected) 2.dp else 1.dp, accent)
                    .clickable(enabled = enabled, onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = option.price)
            }
        }
        // Declared after the bordered box, so the check mark draws on top of it, in the top-end
        // corner on a 24.dp accent circle; ContentScale.None leaves the icon at its own size.
        if (selected)
            Image(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(LocalAppColors.current.accent, CircleShape)
                    .size(24.dp),
                contentScale = ContentScale.None,
            )
    }
}

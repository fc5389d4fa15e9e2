/*
 * Adds one fixed-width card per loyalty level to a lazy list. Each card compares its level with
 * the single active level to pick its border and its bottom block. The join action only reports
 * the level's id upward, and the caller feeds the pending id back as selectedId to drive the
 * spinner.
 */
package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.rememberLocalized
import app.ui.components.ActionButton
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import core.data.app.Localization
import tormevan.app.data.loyalty.ActiveLevel
import tormevan.app.data.loyalty.LoyaltyLevel

/**
 * The loyalty levels as the carousel's cards, each [padding] wide (the width Levels works out):
 * title, description, goal, duration and reward (LevelInfoRow), then the active level's progress
 * or the join button, which calls [onSelect] with the level's id and loads while [selectedId] is
 * that id. A disabled level and the level already active cannot be joined.
 */
internal fun LazyListScope.loyaltyLevelList(
    levels: List<LoyaltyLevel>,
    activeLevel: ActiveLevel?,
    strings: Localization,
    selectedId: Int?,
    onSelect: (Int) -> Unit,
    padding: Dp,
) {
    // Keys by level id, so each card keeps its state with its level when the list changes; two
    // levels with the same id make the lazy list throw.
    items(levels, key = { it.id }) { level ->
        val isActive = activeLevel?.levelId == level.id
        val shape = RoundedCornerShape(20.dp)
        // The accent border marks the active card; with a null activeLevel no id matches, so every
        // card gets the plain palette border.
        Column(
            Modifier
                .width(padding)
                .border(1.dp, if (isActive) LocalAppColors.current.accent else ColorPalette.paletteColor11, shape)
                .padding(top = 16.dp, bottom = 16.dp),
        ) {
            // The title is capped at one line and the description below at two, so long texts are
            // cut instead of growing the card.
            Text(
                text = level.title,
                modifier = Modifier.padding(horizontal = 20.dp),
                color = ColorPalette.paletteColor05,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
            Text(
                text = level.description,
                modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 8.dp),
                color = ColorPalette.paletteColor07,
                fontSize = 14.sp,
                maxLines = 2,
            )
            // Goal, duration and reward always appear in this order, and the reward row drops its
            // divider because the status block follows it.
            LevelInfoRow(rememberLocalized(strings, "loyalty.level.goal"), level.goal)
            LevelInfoRow(rememberLocalized(strings, "loyalty.level.duration"), level.duration)
            LevelInfoRow(rememberLocalized(strings, "loyalty.level.reward"), level.reward, showDivider = false)
            if (isActive) {
                LevelInfoRow(rememberLocalized(strings, "loyalty.level.active"), activeLevel?.progressInfo, showDivider = false, maxLines = 2)
                // The expiry row is added only when the active level has a validTill value.
                activeLevel?.validTill?.let { LevelInfoRow(subtitle = it, showDivider = false) }
            } else {
                // Only one card's button spins: with selectedId 7, level 7 shows loading and the
                // others stay idle.
                ActionButton(
                    onClick = { onSelect(level.id) },
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp),
                    enabled = !level.disabled,
                    loading = selectedId == level.id,
                    text = rememberLocalized(strings, "loyalty.level.join"),
                )
            }
        }
    }
}

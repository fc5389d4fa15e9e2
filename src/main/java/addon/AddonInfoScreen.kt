/*
 * Renders the add-on info bottom sheet and wires it to its view model. AddonInfoScreen reads
 * localizations, the selected flag and the navigation args from the model, then passes plain
 * values and callbacks to AddonInfoContent, which holds no state and only lays them out. Toggling
 * the switch first sends a check-change result through the dispatcher and then writes the new
 * value into the model's selected state; closing pops the back stack.
 */
package addon

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import core.data.app.Localization

import app.ui.components.BottomSheetTitle

import app.ui.components.Switch

import app.ui.navigation.NavigationEvent.PopBackStackUpTo

import tormevan.app.ui.screens.addoninfo.AddonInfoViewModel

import app.ui.base.rememberLocalized

import app.ui.theme.ColorPalette

/**
 * Stateless layout: the switch shows checked only as passed in, so onCheckChange must feed a new
 * value back for it to move.
 */
@Composable
internal fun AddonInfoContent(
    l: Localization,
    onClose: () -> Unit,
    title: String,
    description: String,
    price: String,
    checked: Boolean,
    onCheckChange: (Boolean) -> Unit,
    enabled: Boolean,
) {
    // The sheet title is looked up from l with the fixed key "addon.info.title", while the
    // add-on's own title appears in the row below.
    BottomSheetTitle(
        title = rememberLocalized(
            localization = l,
            key = "addon.info.title",
        ),
        onClose = onClose,
    ) {
        Column(Modifier.padding(
            start = 24.dp,
            end = 24.dp,
        )) {
            // The row stays at least 50 dp tall, so a one-line title still leaves room for the
            // switch centred beside it.
            Row (
                Modifier.heightIn(min = 50.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width the switch leaves over; longer titles
                // are cut at two lines.
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(top = 12.dp, end = 8.dp, bottom = 12.dp),
                    color = ColorPalette.paletteColor05,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5,
                )

                Switch(
                    checked = checked,
                    onCheckedChange = onCheckChange,
                    enabled = enabled,
                )
            }

            Divider(
                color = ColorPalette.paletteColor10,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = description,
                color = ColorPalette.paletteColor01,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 19.sp,
                style = MaterialTheme.typography.h5,
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 12.dp),
                text = price,
                color = ColorPalette.paletteColor01,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp,
                style = MaterialTheme.typography.h5,
            )
        }
    }
}

@Composable
internal fun AddonInfoScreen(
    model: AddonInfoViewModel = hiltViewModel()
) {
    // Both flows are collected only while the lifecycle is at least started, and each new emission
    // recomposes the sheet.
    val l by model.localizationRepository.localizations.collectAsStateWithLifecycle()
    val selected by model.selectedStateFlow.collectAsStateWithLifecycle()
    // Closing pops back to the same route template that buildRoute fills in, with inclusive set so
    // that entry is popped too.
    AddonInfoContent(
        l = l,
        onClose = {
            model.dispatcher.navigate(
                PopBackStackUpTo(
                    route = "addonInfoRoute/{argumentPlaceholder}",
                    inclusive = true,
                )
            )
        },
        title = model.args.addon.title,
        description = model.args.addon.description,
        price = model.args.addon.price,
        checked = selected,
        onCheckChange = {
            model.dispatcher.setResult(
                value = AddonCheckChangeResult(
                    model.args.addon.id,
                    model.args.vehicleModelId,
                    it,
                ),
                key = "AddonInfoNavigationCheckChangeResult",
                "homeRoute",
            )
            Snapshot.withMutableSnapshot {
                // The result is sent before this write; withMutableSnapshot applies the new value
                // to global state in one step when the block finishes.
                model.selectedState = it
            }
        },
        enabled = model.args.enabled,
    )
}

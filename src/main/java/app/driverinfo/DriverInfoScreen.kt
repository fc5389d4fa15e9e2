/*
 * Shows a header bar above a scrollable list of label/value pairs. DriverInfoScreen reads the view
 * model's UI state and navigation args, then passes the title, the item list and a back handler to
 * DriverInfoSection. DriverInfoSection shows a loading animation until the list is non-null.
 */
package app.driverinfo

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.LoadingAnimation
import app.ui.components.HeaderBar
import androidx.compose.foundation.layout.navigationBarsPadding
import tormevan.app.data.taxi.InfoItem
import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoViewModel
import app.ui.base.previewNavBarDark
import app.ui.base.applySystemBarsStyle
import app.ui.theme.ColorPalette

/**
 * Stateless: all data arrives as parameters. A null items list means loading, and an empty list
 * renders an empty scrollable column.
 */
@Composable
fun DriverInfoSection(title: String, items: List<InfoItem>?, onBackClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        Column {
            HeaderBar(
                title = title,
                onBack = onBackClick
            )

            if (items == null) {
                LoadingAnimation()
            } else {
                // The function reference is invoked with the built chain as its receiver, so
                // navigationBarsPadding is applied after the 24 dp padding, the same as appending
                // it to the chain.
                Column(
                    modifier = (Modifier::navigationBarsPadding)(
                        Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(24.dp, 24.dp, 24.dp, 24.dp)
                    )
                ) {
                    items.forEachIndexed { index, item ->
                        if (index > 0) {
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 8.dp, bottom = 8.dp),
                                color = ColorPalette.paletteColor11
                            )
                        }
                        // Label and value each stay on one line; longer text is cut off rather
                        // than wrapped.
                        Text(
                            text = item.label,
                            color = ColorPalette.paletteColor07,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                        Text(
                            text = item.value,
                            color = ColorPalette.paletteColor05,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DriverInfoScreen(
    model: TaxiDriverInfoViewModel = hiltViewModel()
) {
    // Recomposes whenever uiState emits; collection pauses while the lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()

    // The title comes from navigation arguments, so the header shows at once, even while items are
    // loading.
    val pageTitle = model.args.driverName
    // This is null if either the state or its item list is null, and both cases show the loading
    // animation.
    val inforItems = state?.infoItems

    DriverInfoSection(
        title = pageTitle,
        items = inforItems,
        onBackClick = model::onBackButtonClick
    )
    // These are called in the composable body, so they run on every recomposition, after the
    // section is emitted.
    applySystemBarsStyle(Color.Transparent, true)
    previewNavBarDark()
}

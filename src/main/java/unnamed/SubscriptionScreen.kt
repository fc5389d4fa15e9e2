/*
 * Builds the subscription purchase screen in Compose. SubscriptionRoute collects the view model's
 * flows with lifecycle awareness and passes their values, along with view-model callbacks, to
 * SubscriptionContent. It also shows at most one of three dialogs and runs the route collector
 * while the screen is started. SubscriptionContent wraps the body in a modal bottom sheet that
 * lists areas; picking an area hides the sheet and reports the id. SelectorRow, AreaPicker,
 * ActionButton and HeaderText are smaller pieces for caption rows, the area field, the bottom
 * purchase card and a centered heading.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.subscription.AreaList
import app.ui.base.previewNavBarDark
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import androidx.compose.material.ModalBottomSheetLayout
import app.ui.components.ListItemImpl
import kotlinx.coroutines.launch
import core.data.app.Localization
import moin.app.R
import purchasesuccess.SubscriptionPurchaseSuccessScreen
import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel
import app.ui.theme.ColorPalette
import validfor.ValidForScreen
import ui.validin.ValidInScreen

/**
 * Each value comes from collectAsStateWithLifecycle, which by default stops collecting while the
 * lifecycle is below STARTED and recomposes this function whenever a flow emits.
 */
@Composable
fun SubscriptionRoute(model: SubscriptionViewModel = hiltViewModel()) {
    val localization by model.localizationRepository.localization().collectAsStateWithLifecycle()
    val uiState by model.observeState().collectAsStateWithLifecycle()
    val responseFlow by model.subscriptionsResponse.collectAsStateWithLifecycle()
    val areaState by model.selectedAreaId.collectAsStateWithLifecycle()
    val purchaseState by model.purchaseInProgressFlow.collectAsStateWithLifecycle()
    rememberCoroutineScope()

    // isProcessing comes from the state's per-area loading flag, and selectedAreaId comes from its
    // own flow rather than from uiState.
    SubscriptionContent(
        strings = localization,
        onBackClick = model::onBackButtonClick,
        isLoading = uiState.isLoading,
        isProcessing = uiState.isSubscriptionsForAreaLoading,
        response = responseFlow,
        selectedSubscription = uiState.selectedSubscription,
        onSubscriptionSelected = model::onSubscriptionItemClick,
        onFaqClick = model::onFaqClick,
        onPurchaseClick = model::onPurchaseButtonClick,
        isPurchaseInProgress = purchaseState,
        featureLabels = uiState.localizationKeysFromBackend,
        selectedAreaId = areaState,
        onAreaSelected = model::onAreaClick,
        onValidInClick = model::onValidInClick,
        onValidForClick = model::onValidForClick,
        onCancelSubscriptionClick = model::onCancelSubscriptionClick,
    )

    // Because this is an else-if chain, at most one dialog is shown, and purchase success wins
    // when several flags are set at once.
    if (uiState.showPurchaseSuccessDialog) {
        SubscriptionPurchaseSuccessScreen.Content(onDismiss = model::onSubscriptionPurchaseSuccessDialogDismissRequest)
    } else if (uiState.showValidInDialog) {
        // Each area becomes a list item built from its title alone; before any response arrives
        // the dialog gets an empty list.
        ValidInScreen(
            onClose = model::onValidInDialogDismissRequest,
            items = responseFlow?.areas?.map { ListItemImpl(it.title) } ?: emptyList(),
        )
    } else if (uiState.showValidForDialog) {
        // Only the first subscription's vehicle types are listed, so the list is empty when the
        // response or its subscriptions list is null or empty.
        val vehicleTypes = responseFlow?.subscriptions?.firstOrNull()?.vehicleTypes
        ValidForScreen(
            onBack = model::onValidForDismissRequest,
            items = vehicleTypes?.map {
                // Each type is lowercased into a localization key, so a type of BIKE looks up
                // vehicle_type_bike.
                ListItemImpl(rememberLocalized(localization, "vehicle_type_" + it.lowercase()))
            } ?: emptyList(),
        )
    }

    applySystemBarsStyle(Color.Transparent, true)
    previewNavBarDark()

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, this effect restarts only if the owner changes.
    // repeatOnLifecycle reruns the collector, including its refresh, each time the screen returns
    // to STARTED, and cancels that coroutine when the screen drops below STARTED.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SubscriptionRouteCollector(model).invoke(this)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionContent(
    strings: Localization,
    onBackClick: () -> Unit,
    isLoading: Boolean,
    isProcessing: Boolean,
    response: SubscriptionsResponse?,
    selectedSubscription: Subscription?,
    onSubscriptionSelected: (Subscription) -> Unit,
    onFaqClick: () -> Unit,
    onPurchaseClick: () -> Unit,
    isPurchaseInProgress: Boolean,
    featureLabels: Map<String, String>,
    selectedAreaId: Int?,
    onAreaSelected: (Int?) -> Unit,
    onValidInClick: () -> Unit,
    onValidForClick: () -> Unit,
    onCancelSubscriptionClick: (Int) -> Unit,
) {
    // With skipHalfExpanded the sheet moves directly between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // This scope and sheetState are also passed to the body, so sheet calls made there run in this
    // composition's scope.
    val scope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetContent = {
            AreaList.showAreaList(
                response?.areas ?: emptyList(),
                { id ->
                    scope.launch { sheetState.hide() }
                    // The hide animation is launched rather than awaited, so the selection is
                    // reported while the sheet is still closing.
                    onAreaSelected(id)
                },
                { scope.launch { sheetState.hide() } },
                rememberLocalized(strings, "subscription.area.select"),
            )
        },
        sheetState = sheetState,
        content = {
            Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                // Arguments are passed by position, so their order must match
                // SubscriptionScreenBody's parameter list exactly.
                SubscriptionScreenBody(
                    strings,
                    onBackClick,
                    response,
                    onFaqClick,
                    isLoading,
                    onValidInClick,
                    onValidForClick,
                    onCancelSubscriptionClick,
                    selectedAreaId,
                    isPurchaseInProgress,
                    isProcessing,
                    selectedSubscription,
                    onSubscriptionSelected,
                    featureLabels,
                    scope,
                    sheetState,
                    onPurchaseClick,
                )
            }
        },
    )
}

/**
 * Shows a small single-line caption over a bold single-line value, followed by a divider; when
 * enabled is false the value uses paletteColor09 and a triangle icon is drawn after it.
 */
@Composable
fun SelectorRow(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    Column(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            // The row only reacts to clicks when it is not locked
            .then(if (enabled) Modifier else Modifier.clickable { onClick() })
            .padding(start = 16.dp, end = 16.dp),
    ) {
        Text(
            text = title,
            color = ColorPalette.paletteColor07,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            maxLines = 1,
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the value all remaining width, which keeps the icon at the end of
            // the row and lets long values be cut at one line.
            Text(
                text = value,
                modifier = Modifier.padding(end = 8.dp).weight(1f),
                color = if (enabled) ColorPalette.paletteColor07 else ColorPalette.paletteColor09,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                maxLines = 1,
            )
            if (!enabled) {
                Icon(
                    painter = painterResource(R.drawable.ic_triangle),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        Divider(modifier = Modifier.padding(top = 8.dp), color = ColorPalette.paletteColor11)
    }
}

@Composable
fun AreaPicker(
    strings: Localization,
    response: SubscriptionsResponse,
    selectedId: Int?,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    val title = rememberLocalized(strings, "subscription.area")
    // The result is remembered by areas, selected id and strings, so the lookup reruns only when
    // one of them changes. An id with no matching area shows an empty value, and a null id shows
    // the localized select prompt.
    val selectedName =
            remember(response.areas, selectedId, strings) {
                if (selectedId != null) {
                    response.areas
                        .firstOrNull { it.id == selectedId }
                        ?.title ?: ""
                } else {
                    strings.translate("subscription.area.select")
                }
            }
    // The 24dp top padding is applied through the modifier, ahead of SelectorRow's own horizontal
    // padding and clip.
    SelectorRow(
        title = title,
        value = selectedName,
        onClick = onClick,
        modifier = Modifier.padding(top = 24.dp),
        enabled = enabled,
    )
}

@Composable
fun ActionButton(
    strings: Localization,
    label: String,
    onClick: () -> Unit,
    enabled: Boolean,
    suffix: String,
) {
    // Only the top corners are rounded, and the 14dp elevation casts the card's shadow over
    // content above it.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
        backgroundColor = Color.White,
        elevation = 14.dp,
    ) {
        // Arguments are passed by position in PurchaseButtonContent's own order, which differs
        // from this function's parameter order.
        PurchaseButtonContent(
            suffix,
            strings,
            onClick,
            label,
            enabled,
        )
    }
}

@Composable
fun HeaderText(text: String) {
    // The explicit color, size, weight and line height override the matching values from the h5
    // typography style.
    Text(
        text = text,
        modifier =
                Modifier.fillMaxWidth().padding(start = 24.dp, top = 28.dp, end = 24.dp),
        color = ColorPalette.paletteColor23,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 19.sp,
        style = MaterialTheme.typography.h5,
    )
}

/*
 * Builds the wallet screen from the view model's flows, collected with lifecycle awareness and
 * handed down as plain values and callbacks to QWalletContent, which stacks the wallet details
 * above the auto top-up card. Adding balance opens a modal bottom sheet of top-up options. The
 * sheet is hidden again when a payment succeeds or the UI state returns to None. When the wallet's
 * provider is Stripe, a Stripe view is composed alongside, wired to the view model. A
 * composition-long effect feeds the balance-sufficiency flow into PayRequiredCollector.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.previewNavBarDark as ScreenEffects
import app.ui.base.applySystemBarsStyle
import app.ui.base.rememberLocalized
import app.ui.components.LoadingSwitch as Switch
import dialogs.PaymentSuccessDialog
import kotlinx.coroutines.launch
import core.data.app.Localization
import tormevan.app.data.payment.WalletResponse
import stripe.QStripeView
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import topup.QTopUpSelectStripeCardDialog

/**
 * The view model comes from Hilt by default. Every state here uses collectAsStateWithLifecycle, so
 * collection pauses while the lifecycle is below STARTED and resumes afterwards.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WalletRoute(
    viewModel: WalletViewModel = hiltViewModel(),
) {
    val localization by viewModel.localizationRepository.localization().collectAsStateWithLifecycle()
    val viewState by viewModel.viewState().collectAsStateWithLifecycle()
    val wallet by viewModel.wallet.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val topUpAmount by viewModel.topUpAmount.collectAsStateWithLifecycle()
    val user by viewModel.userState.collectAsStateWithLifecycle()

    // Recomputed only when the provider changes. It is true only for the exact string STRIPE, and
    // false while the wallet is still null.
    val isStripeEnabled = remember(wallet?.paymentProvider) { wallet?.paymentProvider == "STRIPE" }

    if (isStripeEnabled) {
        // The non-null assertions hold because isStripeEnabled is true only for a loaded wallet.
        // first() requires at least one top-up option, and currency and country come from that
        // first option. A cancelled payment goes to the same handler as an error.
        QStripeView(
            stripeConfig = viewModel.stripeManager,
            stripePublicKey = wallet!!.stripePublicKey,
            stripeModelTitle = wallet!!.topUpOptions.first().paymentCurrencyCode,
            stripeMerchantId = wallet!!.merchantName,
            stripeCountryCode = wallet!!.topUpOptions.first().paymentCountryCode,
            onStripePaymentMethod = viewModel::onStripePaymentMethod,
            onStripeUseGooglePay = viewModel::onStripeUseGooglePay,
            onStripePaymentResultSuccess = viewModel::onStripePaymentResultSuccess,
            onStripePaymentResultError = viewModel::onStripePaymentResultError,
            onStripePaymentResultCancel = viewModel::onStripePaymentResultError,
        )
    }

    // Scope tied to this composition, so plain click handlers can run the suspending show and hide
    // animations of the sheet.
    val scope = rememberCoroutineScope()
    // Starts hidden. skipHalfExpanded makes show() go straight to the fully expanded state.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    ModalBottomSheetLayout(
        sheetContent = {
            QTopUpSelectStripeCardDialog(
                localization = localization,
                isLoading = uiState == WalletViewModel.UiState.TopUpInProgress,
                onClickItem = viewModel::onTopUpOption,
                items = wallet?.topUpOptions ?: emptyList(),
                totalAmount = topUpAmount,
                onClickAddCard = viewModel::onAddCard,
                onDismiss = { scope.launch { sheetState.hide() } },
            )
        },
        sheetState = sheetState,
    ) {
        // Maps the provider string to an enum: STRIPE becomes Stripe, NO_PROVIDER becomes Cash,
        // and any other value, including an unexpected one, becomes Web. Stays null until the
        // wallet loads.
        val walletType = wallet?.let { response ->
            when (response.paymentProvider) {
                "STRIPE" -> WalletResponse.Provider.Stripe
                "NO_PROVIDER" -> WalletResponse.Provider.Cash
                else -> WalletResponse.Provider.Web
            }
        }

        // Missing wallet fields fall back to false or empty strings, while the balance fields from
        // the user stay null. Adding balance first notifies the view model and then opens the
        // sheet.
        QWalletContent(
            localization = localization,
            onBackClick = viewModel::onBack,
            walletType = walletType,
            balance = user?.debt,
            balanceAmount = user?.balanceAmount,
            balanceSubtitle = user?.totalAmountInfo,
            uiState = uiState,
            onPayDebtClick = viewModel::onPayDebt,
            onAddBalanceClick = {
                viewModel.onAddBalance()
                scope.launch { sheetState.show() }
            },
            onPromoClick = viewModel::onPromo,
            onHistoryClick = viewModel::onHistory,
            accountType = viewModel.args.controlFlow,
            autoTopUpAvailable = wallet?.isTopUpFlowEnabled ?: false,
            autoTopUpEnabled = viewState.autoTopUpEnabled,
            onAutoTopUpChanged = viewModel::onAutoTopUpChanged,
            autoTopUpTitle = wallet?.autoTopUpValue ?: "",
            autoTopUpDescription = wallet?.autoTopUpEndValue ?: "",
            autoTopUpInProgress = uiState == WalletViewModel.UiState.AutoTopUpInProgress,
            onPaymentCardClick = viewModel::onPaymentCardClick,
            paymentCardId = wallet?.selectedPaymentMethodInfo ?: "",
        )
    }

    // Shown for as long as the view state carries a payment success. Closing it is left to the
    // view model's dismiss handler.
    if (viewState.paymentSuccess != null) {
        PaymentSuccessDialog(
            localization,
            viewState.paymentSuccess!!.amount,
            viewModel::onPaymentSuccessDialogDismissRequest,
        )
        // Keyed on Unit, so the sheet is hidden once each time the dialog enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            sheetState.hide()
        }
    }

    // Collects for the whole life of this composition. Each false emission can start the
    // pay-required flow through PayRequiredCollector.
    LaunchedEffect(Unit) {
        viewModel.balanceSufficient.collect(PayRequiredCollector(viewModel))
    }

    // Hide the sheet once the wallet flow returns to its idle state.
    LaunchedEffect(uiState) {
        if (uiState == WalletViewModel.UiState.None) {
            // Launched in the remembered scope rather than the effect's own scope. Because of
            // this, the hide animation is not cancelled when uiState changes again and this effect
            // restarts.
            scope.launch { sheetState.hide() }
        }
    }

    // Both system-bar calls run again on every recomposition of the route.
    applySystemBarsStyle(Color.Transparent, true)
    ScreenEffects()
}

/**
 * A row holding a one-line localized title and a switch, followed by an info line filled from
 * title and subtitle. The switch is locked when the card is not enabled or while loading, and
 * loading also puts the switch into its progress state.
 */
@Composable
fun QAutoTopUpCard(
    localization: Localization,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
    loading: Boolean,
    title: String,
    subtitle: String,
) {
    Column {
        // Looked up by key. The title is cut to one line and takes whatever width the switch
        // leaves.
        val localized = rememberLocalized(localization, "wallet.auto.topup.title")
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = localized,
                modifier = Modifier
                    .padding(top = 15.dp, end = 12.dp, bottom = 15.dp)
                    .weight(1f),
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 22.sp,
                maxLines = 1,
            )
            // The disabled states reuse the enabled thumb and track colors, so a locked switch
            // keeps the colors of its checked state.
            val ColorScheme = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = LocalAppColors.current.primary,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = ColorPalette.paletteColor12,
                uncheckedTrackAlpha = 1f,
                disabledCheckedThumbColor = Color.White,
                disabledCheckedTrackColor = LocalAppColors.current.primary,
                disabledUncheckedThumbColor = Color.White,
                disabledUncheckedTrackColor = ColorPalette.paletteColor12,
            )
            // The switch stays locked while a change is still being applied.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled && !loading,
                colors = ColorScheme,
                loading = loading,
            )
        }
        // Not remembered, so the template is formatted again on every recomposition.
        val base = rememberLocalized(localization, "wallet.auto.topup.info")
        // Title and subtitle fill the template's first two format arguments. String.format throws
        // if the template asks for more arguments and ignores any extra ones.
        val infoText = String.format(base, title, subtitle)
        Text(
            text = infoText,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = ColorPalette.paletteColor07,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 16.sp,
        )
    }
}

/**
 * Stateless layout: a full-size white surface holding the wallet details and, below them, the auto
 * top-up card. Every callback passes straight through unchanged.
 */
@Composable
fun QWalletContent(
    localization: Localization,
    onBackClick: () -> Unit,
    walletType: WalletResponse.Provider?,
    balance: Long?,
    balanceAmount: String?,
    balanceSubtitle: String?,
    uiState: WalletViewModel.UiState,
    onPayDebtClick: () -> Unit,
    onAddBalanceClick: () -> Unit,
    onPromoClick: () -> Unit,
    onHistoryClick: () -> Unit,
    accountType: String,
    autoTopUpAvailable: Boolean,
    autoTopUpEnabled: Boolean?,
    onAutoTopUpChanged: (Boolean) -> Unit,
    autoTopUpTitle: String,
    autoTopUpDescription: String,
    autoTopUpInProgress: Boolean,
    onPaymentCardClick: () -> Unit,
    paymentCardId: String,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White,
    ) {
        Column {
            WalletDetails(
                localization = localization,
                onBackClick = onBackClick,
                walletType = walletType,
                balance = balance,
                balanceAmount = balanceAmount,
                balanceSubtitle = balanceSubtitle,
                uiState = uiState,
                onPayDebtClick = onPayDebtClick,
                onAddBalanceClick = onAddBalanceClick,
                onPromoClick = onPromoClick,
                onHistoryClick = onHistoryClick,
                accountType = accountType,
                onPaymentCardClick = onPaymentCardClick,
                paymentCardId = paymentCardId,
            )
            // A null autoTopUpEnabled shows the switch unchecked. Availability decides whether it
            // is enabled, and a change in progress marks it as loading.
            QAutoTopUpCard(
                localization = localization,
                checked = autoTopUpEnabled ?: false,
                onCheckedChange = onAutoTopUpChanged,
                enabled = autoTopUpAvailable,
                loading = autoTopUpInProgress,
                title = autoTopUpTitle,
                subtitle = autoTopUpDescription,
            )
        }
    }
}

/*
 * Places WalletContent in a Box weighted inside the caller's column and maps this screen's
 * parameters onto it. One callback serves both managing and adding a card. Auto top-up is passed
 * as null with a no-op handler and no texts, and hasSavedCards is fixed at true, so WalletContent
 * is always told a card is saved. The localization doubles as WalletContent's string resolver.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import core.data.app.Localization
import tormevan.app.data.payment.WalletResponse

/**
 * The wallet's details above its auto top-up card (QWalletContent): the balance, the debt and
 * the wallet's actions, as [WalletContent] lays them out. The card row opens the payment methods
 * ([onPaymentCardClick]), which list the saved card and add one; the auto top-up card is drawn
 * by QWalletContent under these details, so WalletContent's own is left out (no state given).
 * [onHistoryClick] has no row in this layout. The details take the height the card leaves.
 */
@Composable
fun ColumnScope.WalletDetails(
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
    onPaymentCardClick: () -> Unit,
    paymentCardId: String,
) = Box(Modifier.weight(1f)) {
    // showBalanceInfo is decided here from walletType: a null provider and every provider except
    // Cash show the balance info, and Cash hides it.
    WalletContent(
        stringResolver = localization,
        onBackClick = onBackClick,
        walletType = walletType,
        balance = balance,
        balanceAmount = balanceAmount,
        balanceSubtitle = balanceSubtitle,
        uiState = uiState,
        onPayDebtClick = onPayDebtClick,
        onAddBalanceClick = onAddBalanceClick,
        onManageCardsClick = onPaymentCardClick,
        onAddCardClick = onPaymentCardClick,
        accountType = accountType,
        showBalanceInfo = walletType != WalletResponse.Provider.Cash,
        autoTopUpEnabled = null,
        onAutoTopUpChanged = {},
        autoTopUpTitle = null,
        autoTopUpDescription = null,
        hasSavedCards = true,
        onPromoClick = onPromoClick,
        paymentCardId = paymentCardId,
    )
}

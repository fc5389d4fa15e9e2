/*
 * Draws the wallet screen: a title row with a back action, then either a loading placeholder or a
 * scrollable column of balance text, info text and action rows. All data and callbacks arrive as
 * parameters, so the caller owns the state and this function only maps it to UI. The uiState value
 * decides both whether the action rows are enabled and which single row is drawn expanded. A fade
 * overlay on top of the column appears once the content has been scrolled away from the top.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ActionLabel
import app.ui.components.FadingVisibility
import app.ui.components.LabeledActionRow
import app.ui.components.StyledButton
import androidx.compose.material.Text
import app.ui.components.LoadingAnimation as WalletLoadingPlaceholder
import core.data.app.Localization
import androidx.compose.foundation.layout.navigationBarsPadding as screenContent
import tormevan.app.data.payment.WalletResponse
import app.ui.base.rememberLocalized
import app.ui.theme.ColorPalette

/**
 * walletType doubles as the loaded flag: until it is non-null only the placeholder shows. balance
 * drives the colour and the pay-debt row, while balanceAmount is only the displayed text, so the
 * two are passed separately.
 */
@Composable
fun WalletContent(
    stringResolver: Localization,
    onBackClick: () -> Unit,
    walletType: WalletResponse.Provider?,
    balance: Long?,
    balanceAmount: String?,
    balanceSubtitle: String?,
    uiState: tormevan.app.ui.screens.wallet.WalletViewModel.UiState,
    onPayDebtClick: () -> Unit,
    onAddBalanceClick: () -> Unit,
    onManageCardsClick: () -> Unit,
    onAddCardClick: () -> Unit,
    accountType: String?,
    showBalanceInfo: Boolean,
    autoTopUpEnabled: Boolean?,
    onAutoTopUpChanged: (Boolean) -> Unit,
    autoTopUpTitle: String?,
    autoTopUpDescription: String?,
    hasSavedCards: Boolean,
    onPromoClick: () -> Unit,
    paymentCardId: String?,
) {
    Column {
        // The title row sits outside the when, so it and its back action stay visible in both the
        // loading and the loaded state.
        LabeledActionRow(
            label = rememberLocalized(stringResolver, "wallet.title"),
            onClick = onBackClick,
        )

        when {
            // A null provider shows only the loading placeholder; every row below is drawn only
            // once a provider is set.
            walletType == null -> WalletLoadingPlaceholder()

            else -> Box {
                // The scroll state is created at the Box level so the FadingVisibility overlay
                // after the column can read it.
                val scrollState = rememberScrollState()
                // screenContent is navigationBarsPadding under an import alias; placed after
                // verticalScroll, the inset applies inside the scrolled content, so the last row
                // can scroll clear of the navigation bar.
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(scrollState).screenContent(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null balance counts as zero and only a strictly positive value counts,
                    // e.g. 0 or -50 give false and 120 gives true; keyed on balance, so it is
                    // recomputed only when the balance changes.
                    val hasBalance = remember(balance) { (balance ?: 0L) > 0L }
                    // Uses paletteColor26 for a positive balance, the same colour as the pay-debt
                    // row, otherwise paletteColor05; a null amount renders as empty text.
                    StyledButton(
                        modifier = Modifier.padding(start = 24.dp, top = 28.dp, end = 24.dp),
                        text = balanceAmount.orEmpty(),
                        color = if (hasBalance) ColorPalette.paletteColor26 else ColorPalette.paletteColor05,
                        fontSize = 46.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 63.sp,
                        maxLines = 1,
                    )

                    // Skipped for both null and empty subtitles, so no blank line or extra padding
                    // is added.
                    if (!balanceSubtitle.isNullOrEmpty()) {
                        Text(
                            text = balanceSubtitle,
                            color = ColorPalette.paletteColor07,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(
                                start = 24.dp,
                                end = 24.dp,
                                top = 2.dp
                            ),
                            lineHeight = 19.sp,
                            maxLines = 1,
                        )
                    }
                    // The info text and the add-balance row below both depend on this flag, so
                    // they appear or hide together.
                    if (showBalanceInfo) {
                        // Remembered per resolver and account type, so translate runs once per
                        // pair rather than on each recomposition; RENTAL and TAXI get their own
                        // keys, and any other value, including null, falls back to the generic
                        // key.
                        val balanceInfo = remember(stringResolver, accountType) {
                            mutableStateOf(
                                stringResolver.translate(
                                    when (accountType) {
                                        "RENTAL" -> "rental.wallet.balance.info"
                                        "TAXI" -> "taxi.wallet.balance.info"
                                        else -> "wallet.balance.info"
                                    }
                                )
                            )
                        }
                        Text(
                            text = balanceInfo.value,
                            color = ColorPalette.paletteColor09,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(start = 36.dp, top = 29.dp, end = 36.dp),
                            textAlign = TextAlign.Center,
                            lineHeight = 19.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(44.dp))

                    // Any of these seven states counts as busy and disables every action row,
                    // including AutoTopUp and PayRequiredAmount, whose names carry no InProgress
                    // suffix; keyed on uiState, so it is recomputed only when the state changes.
                    val isBusy = remember(uiState) {
                        uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.DebtInProgress ||
                                uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AddEditCardInProgress ||
                                uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.PromoAddCardInProgress ||
                                uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AutoTopUp ||
                                uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AutoTopUpInProgress ||
                                uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.TopUpInProgress ||
                                uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.PayRequiredAmount
                    }
                    // One flag feeds every row, so while any of the busy states holds, none of the
                    // actions can be started.
                    val sectionEnabled = !isBusy

                    // Pay-debt shows only for non-cash providers with a positive balance and is
                    // drawn expanded only during DebtInProgress.
                    if (walletType != WalletResponse.Provider.Cash && hasBalance) {
                        ActionLabel(
                            text = stringResolver.rememberLocalized("wallet.pay.debt"),
                            color = ColorPalette.paletteColor26,
                            onClick = onPayDebtClick,
                            enabled = sectionEnabled,
                            expanded = uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.DebtInProgress,
                        )
                    }
                    if (showBalanceInfo) {
                        ActionLabel(
                            text = stringResolver.rememberLocalized("wallet.add.balance"),
                            onClick = onAddBalanceClick,
                            enabled = sectionEnabled
                        )
                    }
                    // Card rows are hidden for cash wallets. With saved cards the row opens card
                    // management and shows the card id in its icon slot; without them the same
                    // label calls onAddCardClick and expands during AddEditCardInProgress.
                    if (walletType != WalletResponse.Provider.Cash) {
                        // Resolved once outside the branch because both card rows share this
                        // label.
                        val manageCardsText = stringResolver.rememberLocalized("wallet.manage.cards")
                        if (hasSavedCards) {
                            ActionLabel(
                                text = manageCardsText,
                                onClick = onManageCardsClick,
                                enabled = sectionEnabled,
                                icon = { px.BalanceRowComposable(text = paymentCardId.orEmpty()) }
                            )
                        } else {
                            ActionLabel(
                                text = manageCardsText,
                                onClick = onAddCardClick,
                                enabled = sectionEnabled,
                                expanded = uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AddEditCardInProgress
                            )
                        }
                    }
                    // The promo row shows for every provider once the wallet is loaded, and
                    // expands only during PromoAddCardInProgress.
                    ActionLabel(
                        text = stringResolver.rememberLocalized("wallet.open.promo"),
                        onClick = onPromoClick,
                        enabled = sectionEnabled,
                        expanded = uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.PromoAddCardInProgress,
                    )
                    // Shown only when the setting is known and balance info is on. It is disabled
                    // in both AutoTopUp and AutoTopUpInProgress but marked loading only in the
                    // latter; a null title or description becomes an empty string.
                    if (autoTopUpEnabled != null && showBalanceInfo) {
                        QAutoTopUpCard(
                            localization = stringResolver,
                            checked = autoTopUpEnabled,
                            onCheckedChange = onAutoTopUpChanged,
                            enabled = sectionEnabled,
                            loading = uiState == tormevan.app.ui.screens.wallet.WalletViewModel.UiState.AutoTopUpInProgress,
                            title = autoTopUpTitle ?: "",
                            subtitle = autoTopUpDescription ?: "",
                        )
                    }
                }

                // Drawn after the column inside the Box so it overlays the content;
                // canScrollBackward is true once the column has moved away from its top.
                FadingVisibility(visible = scrollState.canScrollBackward)
            }
        }
    }
}

/*
 * Forwards the sheet's inputs to TopUpSection, turning the loading flag into enabled and finding
 * the marked option by comparing each option's value, as a Long, with totalAmount.
 */
package topup

import androidx.compose.runtime.Composable
import core.data.app.Localization
import px.TopUpSection
import tormevan.app.data.payment.TopUpOption

/**
 * The wallet's top-up sheet (WalletRoute's sheet content): the wallet's top-up options, the one
 * whose value is [totalAmount] marked, and the "add balance: price" button, which goes on to
 * choosing the card to pay with ([onClickAddCard]); the sheet is the project's [TopUpSection].
 * While [isLoading] (the charge runs) the options and the button are off.
 */
@Composable
fun QTopUpSelectStripeCardDialog(
    localization: Localization,
    isLoading: Boolean,
    onClickItem: (Int) -> Unit,
    items: List<TopUpOption>,
    totalAmount: Long,
    onClickAddCard: () -> Unit,
    onDismiss: () -> Unit,
) {
    // indexOfFirst gives -1 when no option's value equals totalAmount, and the earliest option
    // wins when two share a value: with values 10, 20, 20 and totalAmount 20 the index is 1.
    TopUpSection(
        localization = localization,
        enabled = !isLoading,
        onTopUp = onClickAddCard,
        options = items,
        selectedIndex = items.indexOfFirst { it.value.toLong() == totalAmount },
        onSelect = onClickItem,
        onDismiss = onDismiss,
    )
}

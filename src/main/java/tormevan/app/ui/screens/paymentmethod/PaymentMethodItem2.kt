/*
 * Renders one payment method as an ExpandableBar that reports the method to onMethodClick when
 * clicked. It works out the row's loading and enabled flags from the selected method and the
 * pending action status. Editable methods also get swipe-to-dismiss content, whose callback is
 * built from onIdSelected and the method; other methods pass null. The row body is drawn by
 * PaymentMethodRowContent.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ui.components.ExpandableBar
import androidx.compose.animation.AnimatedVisibilityScope
import app.ui.components.SwipeToDismiss
import paymentmethod.PaymentMethodTextContent
import paymentmethod.SwipeDismissCallback
import paymentmethod.SwipeDismissResetEffect
import tormevan.app.data.payment.PaymentMethod

/**
 * Composable row for one payment method, built as a function object that takes an AnimatedVisibilityScope scope.
 */
class PaymentMethodItem2(
	val paymentMethod: PaymentMethod,
	val onIdSelected: (String) -> Unit,
	val isSelectable: Boolean,
	val selectedPaymentMethod: PaymentMethodsUiState.Success.SelectedPaymentMethod?,
	val allowInProgress: Boolean,
	val status: String,
	val onMethodClick: (PaymentMethod) -> Unit,
	val label: String,
	val showCorporateTag: Boolean
) : @Composable (AnimatedVisibilityScope) -> Unit {

	@OptIn(ExperimentalMaterialApi::class)
	@Composable
	override fun invoke(scope: AnimatedVisibilityScope) {
		// Only methods that allow it get a swipe-to-dismiss action
		val swipeContent = if (paymentMethod.isEditable) {
			val dismissState = rememberDismissState(DismissValue.Default, SwipeDismissCallback(onIdSelected, paymentMethod))
			// Keyed on isSelectable, so the reset effect restarts with the dismiss state each time
			// selectability flips.
			LaunchedEffect(isSelectable, SwipeDismissResetEffect(isSelectable, dismissState, null))
			SwipeToDismiss(dismissState, PaymentMethodTextContent(label))
		} else {
			null
		}
		// Only the row whose id matches the selected method shows loading. For example, if "a" is
		// selected with loading true, row "a" loads and row "b" does not.
		val isLoading = remember(paymentMethod.id, selectedPaymentMethod) {
			paymentMethod.id == selectedPaymentMethod?.id && selectedPaymentMethod.loading
		}
		// With in-progress handling on, the item is disabled while an action is pending or a selection is loading
		val isEnabled = remember(allowInProgress, selectedPaymentMethod?.loading, status) {
			if (allowInProgress) {
				// A status ending in "-in-progress" disables every row, even with no selection.
				// Otherwise a row is disabled only while the selection is loading.
				!status.endsWith("-in-progress") && (selectedPaymentMethod == null || !selectedPaymentMethod.loading)
			} else {
				true
			}
		}
		ExpandableBar(
			{ onMethodClick(paymentMethod) },
			isEnabled,
			isLoading,
			swipeContent,
			content = PaymentMethodRowContent(paymentMethod, isLoading, allowInProgress, showCorporateTag, selectedPaymentMethod)
		)
	}
}

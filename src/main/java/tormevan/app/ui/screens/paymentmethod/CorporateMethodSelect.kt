/*
 * Turns a corporate method into a no-argument callback that passes the method's action string to
 * onSelect.
 */
package tormevan.app.ui.screens.paymentmethod

import tormevan.app.data.payment.CorporateMethod

class CorporateMethodSelect(
	val onSelect: (String) -> Unit,
	val corporateMethod: CorporateMethod
) : () -> Unit {

	override fun invoke() {
		val action = corporateMethod.action
		onSelect(action)
	}
}

/*
 * When invoked, reports the given taxi class's id to the selection callback.
 */
package app.ui.common

import tormevan.app.data.taxi.TaxiClass

class SelectTaxiClassAction(
    private val onSelect: (Int?) -> Unit,
    private val taxiClass: TaxiClass
) : () -> Unit {
    override fun invoke() {
        onSelect(taxiClass.id)
    }
}

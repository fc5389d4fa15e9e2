/*
 * Click handler object that passes its area's id to the selection callback each time it is
 * invoked.
 */
package app.ui.subscription

import tormevan.app.data.subscription.Area

class AreaClickAction(
        val onAreaSelected: (Int?) -> Unit,
        val area: Area
) : () -> Unit
{
    override fun invoke()
    {
        this.onAreaSelected(this.area.id)
    }
}

/*
 * Suspend callable that returns whatever the view model's repository getUser call produces.
 */
package app.addpromocode

import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel

class GetUserSuspendLambda(private val model: AddPromoCodeViewModel) {
    suspend operator fun invoke() = model.repository.getUser()
}

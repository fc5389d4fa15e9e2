/*
 * Reducer that copies only the user's referral code into the view state, keeping all other fields;
 * a null user gives an empty code.
 */
package tormevan.app.ui.screens.sahrepromocode

import tormevan.app.data.user.User

class PromoCodeUserMapper(private val user: User?) :
    Function1<SharePromoCodeViewModel.FreeRideViewState, SharePromoCodeViewModel.FreeRideViewState> {
    override fun invoke(state: SharePromoCodeViewModel.FreeRideViewState) = state.copy(
        referralCode = user?.referralCode ?: ""
    )
}

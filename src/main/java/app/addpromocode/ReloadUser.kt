/*
 * Gives DataLoader the ViewModel's own coroutine scope and a load step that runs
 * GetUserSuspendLambda for this ViewModel, so the reload is tied to the ViewModel's lifetime.
 */
package app.addpromocode

import androidx.lifecycle.viewModelScope
import storage.DataLoader
import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel

/**
 * After a promo code was redeemed the user is fetched again (GET user), so balance, debt and
 * promotions shown elsewhere reflect the code.
 */
fun AddPromoCodeViewModel.reloadUser(loader: DataLoader) {
    DataLoader.load(loader, viewModelScope, load = { GetUserSuspendLambda(this).invoke() })
}

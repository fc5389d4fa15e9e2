/*
 * Suspend lambda that takes the raw navigation result and passes its code and type to
 * submitPromoCode.
 */
package promocode

import scancode.ScanCodeResult
import tormevan.app.ui.screens.addpromocode.AddPromoCodeViewModel
import kotlin.coroutines.Continuation

/**
 * The add-promo-code screen's handler of a code the scanner sent back: submits the scanned code
 * with its format, and answers true so the result is consumed.
 */
class ScanCodeNavigationHandler(
    private val viewModel: AddPromoCodeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(result: Any?): Boolean {
        // The cast fails with an exception for null or for any result that is not a
        // ScanCodeResult.
        val scanned = result as ScanCodeResult
        viewModel.submitPromoCode(scanned.code, scanned.type)
        return true
    }
}

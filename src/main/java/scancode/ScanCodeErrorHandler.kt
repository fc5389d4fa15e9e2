/*
 * Ignores the cause and turns the view model's flashFlow off by setting it to false.
 */
package scancode

import tormevan.app.ui.screens.codescan.ScanCodeViewModel

class ScanCodeErrorHandler(val viewModel: ScanCodeViewModel) : (Any?) -> Any? {
    override fun invoke(cause: Any?): Any {
        viewModel.flashFlow.value = false
        return Unit
    }
}

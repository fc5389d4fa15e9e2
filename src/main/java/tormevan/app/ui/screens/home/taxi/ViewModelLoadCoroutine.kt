/*
 * Starts ModelLoadCoroutine for the model in the given scope, with a null first argument.
 */
package tormevan.app.ui.screens.home.taxi

import app.ui.common.ModelLoadCoroutine

private class ViewModelLoadCoroutine(
    private val model: TaxiHomeViewModel,
) {
    suspend operator fun invoke(viewModelScope: ds.CoroutineScope2) {
        ds.CoroutineBuilders.launch(viewModelScope, ModelLoadCoroutine(null, model))
    }
}

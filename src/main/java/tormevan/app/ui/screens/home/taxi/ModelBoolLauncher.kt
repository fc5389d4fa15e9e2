package tormevan.app.ui.screens.home.taxi

import app.ui.common.LocationPermissionCoroutine

private class ModelBoolLauncher(
    private val model: TaxiHomeViewModel,
) : (Boolean) -> Unit {
    /**
     * Launches the permission coroutine in the model's own scope, so it is cancelled with the view
     * model.
     */
    override fun invoke(dismissed: Boolean) {
        ds.CoroutineBuilders.launch(
            b0.ViewModelCoroutineScope.scopeOf(model),
            LocationPermissionCoroutine(null, model, dismissed)
        )
    }
}

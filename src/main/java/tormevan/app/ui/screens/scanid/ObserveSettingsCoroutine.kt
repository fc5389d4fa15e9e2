/*
 * Collects the settings flow into the view model, suspending until the flow ends or is cancelled.
 */
package tormevan.app.ui.screens.scanid

suspend fun observeSettingsCoroutine(model: ScanIdViewModel) {
    model.settingsProvider.settings().collect(ObserveSettingsCollector(model))
}

package app.data.rider

class GetCurrentFlowRefresh(private val repository: RiderDataSource) {
    /**
     * Only clears cached localization; the flow is not fetched again.
     */
    suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

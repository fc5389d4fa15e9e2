package app.data.rider

class LoadAppRefresh(private val repository: RiderDataSource) {
    /**
     * Only clears cached localization; load is not repeated.
     */
    suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

package app.data.rider

class GetLanguagesRefresh(private val repository: RiderDataSource) {
    /**
     * Only clears cached localization; languages are not fetched again.
     */
    suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

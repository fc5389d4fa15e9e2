package app.data.rider

class OpenAppRefresh(private val repository: RiderRepositoryProvider) {
    /**
     * Only clears cached localization; the open call is not repeated here.
     */
    suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

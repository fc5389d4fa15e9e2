package bu

/**
 * Only runs cacheCleaner.clear(); it returns no tutorial.
 */
internal suspend fun TutorialRepository.shortTutorialsFetcher() {
  cacheCleaner.clear()
}

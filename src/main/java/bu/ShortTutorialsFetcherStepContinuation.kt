package bu

/**
 * Only runs cacheCleaner.clean(); it returns no tutorial.
 */
internal suspend fun TutorialRepository.shortTutorialsFetcher() {
  cacheCleaner.clean()
}

/*
 * Only calls cacheCleaner.clear(); it fetches and returns no tutorials.
 */
package bu

internal suspend fun TutorialRepository.getTutorials() {
  cacheCleaner.clear()
}

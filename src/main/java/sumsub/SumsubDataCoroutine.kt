/*
 * Clears the repository's cache by calling clear on its cacheCleaner.
 */
package sumsub

suspend fun sumsubDataCoroutine(repository: SumsubRepository) {
    repository.cacheCleaner.clear()
}

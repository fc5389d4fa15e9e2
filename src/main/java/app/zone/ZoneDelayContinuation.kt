/*
 * Empties the cache held by the given dependencies, without any delay.
 */
package app.zone

suspend fun zoneDelay(repository: ZoneDependencies) {
    repository.cache.clear()
}

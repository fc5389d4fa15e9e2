/*
 * Lets each app supply the update-check fetcher; the fetcher's result type is left open.
 */
package core.data.app

import app.fetch.CachedFetcher

/** Builds the fetcher of the open-app call (`POST user/open/app`), the forced-update check. */
interface UpdateChecker {
    fun createFetcher(): CachedFetcher<*>
}

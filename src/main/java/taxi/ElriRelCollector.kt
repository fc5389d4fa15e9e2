/*
 * Suspending call object that fetches the elriRel response from the repository's API each time it
 * is invoked.
 */
package taxi

import tormevan.app.data.taxi.TaxiElriRelResponse

class ElriRelCollector(private val repository: TaxiRepository) : suspend () -> TaxiElriRelResponse {
    override suspend operator fun invoke(): TaxiElriRelResponse = repository.api.elriRel()
}

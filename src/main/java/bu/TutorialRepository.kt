package bu

import app.fetch.CachedFetcher
import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.app.data.tutorial.ShortTutorial
import tormevan.app.data.tutorial.Tutorials

/** The how-to tutorials: the main one per flow and the short one shown before a ride. */
class TutorialRepository(
    val api: TutorialApi,
    val cacheCleaner: RequestHandler,
    val dispatcher: CoroutineDispatcher,
) {
    suspend fun tutorials(flow: String): Tutorials =
        CachedFetcher({ getTutorials(flow) }, dispatcher, null, { getTutorials() }).flow.first()

    suspend fun shortTutorial(vehicleId: Int, type: String): ShortTutorial =
        CachedFetcher({ shortTutorialsFetcher(vehicleId, type) }, dispatcher, null, { shortTutorialsFetcher() }).flow.first()
}

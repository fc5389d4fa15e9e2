/*
 * Passes vehicleId and type straight to api.getShortTutorial and returns its result.
 */
package bu

import tormevan.app.data.tutorial.ShortTutorial

public suspend fun TutorialRepository.shortTutorialsFetcher(vehicleId: Int, type: String): ShortTutorial =
    api.getShortTutorial(vehicleId, type)

/*
 * Forwards the flow name to api.getTutorials and returns its result unchanged.
 */
package bu

import tormevan.app.data.tutorial.Tutorials

public suspend fun TutorialRepository.getTutorials(flow: String): Tutorials = api.getTutorials(flow)

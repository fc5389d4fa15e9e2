/*
 * Retrofit interface with two suspending GET calls that request JSON tutorial data.
 */
package bu

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.app.data.tutorial.ShortTutorial
import tormevan.app.data.tutorial.Tutorials

public interface TutorialApi {
    /**
     * flow is sent as a query string, for example user/tutorial/main?flow=x.
     */
    @GET("user/tutorial/main")
    @Headers("Accept: application/json")
    public suspend fun getTutorials(
        @Query("flow") flow: String
    ): Tutorials

    /**
     * Both arguments become query parameters, for example ?vehicle_id=5&type=x.
     */
    @GET("user/tutorial/short")
    @Headers("Accept: application/json")
    public suspend fun getShortTutorial(
        @Query("vehicle_id") vehicleId: Int, @Query("type") type: String
    ): ShortTutorial

}

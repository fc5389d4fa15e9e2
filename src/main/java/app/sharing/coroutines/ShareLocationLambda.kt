/*
 * Builds, for a given context, a chooser intent that opens the stored coordinates in an app
 * handling geo URIs.
 */
package app.sharing.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import tormevan.app.data.map.Coordinates

class ShareLocationLambda(
    private val coordinates: Coordinates,
) : (Context) -> Intent {
    /**
     * The point appears twice, as the geo position and as the q query. For example, 52.1 and 4.3
     * give geo:52.1,4.3?q=52.1,4.3.
     */
    override fun invoke(context: Context): Intent =
            Intent.createChooser(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "geo:${coordinates.latitude},${coordinates.longitude}" +
                                    "?q=${coordinates.latitude},${coordinates.longitude}",
                        ),
                ),
                "",
            )
}

/*
 * Builds a chooser for any app that handles geo URIs, pointing at the selected vehicle with the
 * same point as location and query, e.g. geo:52.5,13.4?q=52.5,13.4.
 */
package app.rental.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class OpenDirectionsLambda(private val viewModel: RentalHomeViewModel): Function1<Context, Intent> {
    override fun invoke(context: Context): Intent {
        // Requires a selected vehicle with coordinates; otherwise the cast or the !! throws.
        val vehicle = viewModel.selectedVehicle2.value as Vehicle
        val coordinates = vehicle.coordinates!!
        val lat = coordinates.latitude
        val lng = coordinates.longitude

        return Intent.createChooser(
            Intent(
                /* action = */ Intent.ACTION_VIEW,
                /* uri = */ Uri.parse("geo:$lat,$lng?q=$lat,$lng"),
            ), ""
        )
    }
}

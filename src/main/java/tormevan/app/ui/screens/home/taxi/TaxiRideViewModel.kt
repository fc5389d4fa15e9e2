/*
 * A ViewModel that only stores the Navigator it is given.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.ViewModel
import app.ui.navigation.Navigator

class TaxiRideViewModel(
    val navigator: Navigator
) : ViewModel()

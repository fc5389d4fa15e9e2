/*
 * Hands the chosen place names to owner.scope.taxiClasses, with both other arguments null.
 */
package app.ui.common

import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapController

suspend fun confirm(owner: ChoosePlaceOnMapController, placeNames: List<String>) =
    owner.scope.taxiClasses(placeNames, null, null)

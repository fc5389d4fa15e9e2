/*
 * Serializable value holding a list of waypoints and one index into them.
 */
package app.taxi.ui

import java.io.Serializable
import tormevan.app.data.taxi.Place

data class TaxiWhereToGoChooseOnMapResult(
  val waypoints: List<Place>,
  val waypointIndex: Int,
): Serializable

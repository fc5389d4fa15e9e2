/*
 * Holds the chosen start and end zone ids, each null when not chosen or inferred.
 */
package app.rental.ui

data class RentalZones(val startZoneId: Int?, val endZoneId: Int?)

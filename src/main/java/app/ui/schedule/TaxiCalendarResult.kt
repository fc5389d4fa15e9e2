/*
 * Holds a date and a time, either of which may be null, as one Serializable value.
 */
package app.ui.schedule

import java.io.Serializable
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

data class TaxiCalendarResult(
	val date: ScheduledDate?,
	val time: ScheduledTime?
) : Serializable

package tormevan.app.data.taxi

import fr.c0_2
import gj.b0_2
import gj.e0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2

class TaxiClassesBodyJsonAdapter(moshi: b0_2) : o_2<TaxiClassesBody>() {
  /**
   * Index order here drives the read loop: 0 for waypoints, 1 and 2 for the scheduled fields.
   */
  val options: t_2.a_2 = t_2.a_2.a("waypoints",
      "scheduled_date", "scheduled_time")
  /**
   * The list type is built from List and String, so the elements are read as strings.
   */
  val listAdapter: o_2<List<String>> = moshi.c(e0_2.d(List::class.java, String::class.java),
      c0_2.a, "waypointTokens")
  val scheduledDateAdapter: o_2<String> = moshi.c(String::class.java, c0_2.a,
      "scheduledDate")
  override fun a(reader: t_2): TaxiClassesBody {
    var waypointTokens: List<String>? = null
    var scheduledDate: String? = null
    var scheduledTime: String? = null
    reader.b()
    while (reader.w()) {
      when (reader.U(options)) {
        // An explicit null for waypoints throws; an empty array is accepted.
        0 -> waypointTokens = listAdapter.a(reader) ?: throw b_2.j("waypointTokens",
            "waypoints", reader)
        1 -> scheduledDate = scheduledDateAdapter.a(reader)
        // scheduledTime reuses the scheduledDate adapter; either may be null independently of the
        // other.
        2 -> scheduledTime = scheduledDateAdapter.a(reader)
        -1 -> {
          reader.X()
          reader.n0()
        }
      }
    }
    reader.k()
    return TaxiClassesBody(
        waypointTokens = waypointTokens ?: throw b_2.e("waypointTokens",
            "waypoints", reader),
        scheduledDate = scheduledDate,
        scheduledTime = scheduledTime
    )
  }

  override fun f(writer: x_2, value: TaxiClassesBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.z("waypoints")
    listAdapter.f(writer, value.waypointTokens)
    writer.z("scheduled_date")
    // With no schedule, both keys are still sent, as JSON null.
    scheduledDateAdapter.f(writer, value.scheduledDate)
    writer.z("scheduled_time")
    scheduledDateAdapter.f(writer, value.scheduledTime)
    writer.s()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TaxiClassesBody").append(')') }
}

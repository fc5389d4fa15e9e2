package tormevan.app.data.taxi

import fr.c0_2
import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2

class TaxiCancelScheduledRideResponseJsonAdapter(moshi: b0_2) :
	o_2<TaxiCancelScheduledRideResponse>() {
  val options: t_2.a_2 = t_2.a_2.a("status",
      "scheduled_ride_info")
  /**
   * Int uses the primitive type, so a JSON null for status is rejected instead of producing null.
   */
  val statusAdapter: o_2<Int> = moshi.c(Int::class.javaPrimitiveType, c0_2.a,
      "status")
  val scheduledRideInfoAdapter: o_2<String> = moshi.c(String::class.java, c0_2.a,
      "scheduledRideInfo")
  override fun a(reader: t_2): TaxiCancelScheduledRideResponse {
    var status: Int? = null
    var scheduledRideInfo: String? = null
    reader.b()
    while (reader.w()) {
      when (reader.U(options)) {
        0 -> status = statusAdapter.a(reader) ?: throw b_2.j("status",
            "status", reader)
        // No null check: an explicit null and an absent key both leave scheduledRideInfo null.
        1 -> scheduledRideInfo = scheduledRideInfoAdapter.a(reader)
        -1 -> {
          reader.X()
          reader.n0()
        }
      }
    }
    reader.k()
    return TaxiCancelScheduledRideResponse(
        status = status ?: throw b_2.e("status", "status", reader),
        scheduledRideInfo = scheduledRideInfo
    )
  }

  override fun f(writer: x_2, value: TaxiCancelScheduledRideResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.z("status")
    statusAdapter.f(writer, value.status)
    writer.z("scheduled_ride_info")
    // A null scheduledRideInfo is still written with its key, as JSON null.
    scheduledRideInfoAdapter.f(writer, value.scheduledRideInfo)
    writer.s()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TaxiCancelScheduledRideResponse").append(')') }
}

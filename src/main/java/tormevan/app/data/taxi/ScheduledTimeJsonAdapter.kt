package tormevan.app.data.taxi

import fr.c0_2
import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2

class ScheduledTimeJsonAdapter(moshi: b0_2) : o_2<ScheduledTime>() {
  /**
   * Positions in this list are the indices returned by reader.U, so reordering the names changes
   * which branch each field takes.
   */
  val options: t_2.a_2 = t_2.a_2.a("formatted_time", "time")
  val titleAdapter: o_2<String> = moshi.c(String::class.java, c0_2.a,
      "title")
  override fun a(reader: t_2): ScheduledTime {
    var title: String? = null
    var value: String? = null
    reader.b()
    while (reader.w()) {
      when (reader.U(options)) {
        // A JSON null is rejected here rather than treated as absent, because both fields are
        // non-null in the model.
        0 -> title = titleAdapter.a(reader) ?: throw b_2.j("title",
            "formatted_time", reader)
        1 -> value = titleAdapter.a(reader) ?: throw b_2.j("value__",
            "time", reader)
        -1 -> {
          // Unknown keys are skipped, name and value both, so extra server fields never break
          // parsing.
          reader.X()
          reader.n0()
        }
      }
    }
    reader.k()
    // A key missing entirely throws here; there are no defaults for either field.
    return ScheduledTime(
        title = title ?: throw b_2.e("title", "formatted_time", reader),
        value = value ?: throw b_2.e("value__", "time", reader)
    )
  }

  override fun f(writer: x_2, value: ScheduledTime?) {
    if (value == null) {
      // The adapter itself is not null-tolerant; callers writing a nullable value must wrap it
      // first.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.z("formatted_time")
    titleAdapter.f(writer, value.title)
    writer.z("time")
    titleAdapter.f(writer, value.value)
    writer.s()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScheduledTime").append(')') }
}

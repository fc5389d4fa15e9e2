package tormevan.app.ui.screens.subscriptioncancel

import a2.u_2

import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2

import ij.b_2

class CancelSubscriptionArgsJsonAdapter(
    moshi: b0_2,
) : o_2<CancelSubscriptionArgs>() {
    /**
     * Field names are matched by index. Index 0 is subscriptionId and -1 means the name is
     * unknown.
     */
    val options: t_2.a_2 = t_2.a_2.a("subscriptionId")
    val intAdapter: o_2<Int> = moshi.c(Int::class.java, emptySet(), "subscriptionId")

    /**
     * Reads a JSON object. A missing subscriptionId throws, and so does an explicit null.
     */
    override fun a(reader: t_2): CancelSubscriptionArgs {
        reader.b()
        var subscriptionId: Int? = null
        while (reader.w()) {
            when (reader.U(options)) {
                -1 -> {
                    // Unknown names and their values are skipped, so extra fields do not stop
                    // parsing.
                    reader.X()
                    reader.n0()
                }

                0 -> {
                    subscriptionId = intAdapter.a(reader)
                    if (subscriptionId == null) {
                        throw b_2.j(
                            "subscriptionId",
                            "subscriptionId",
                            reader,
                        )
                    }
                }
            }
        }
        // The missing-field check waits until the object has been closed, because the field can
        // appear in any position.
        reader.k()
        if (subscriptionId == null) {
            throw b_2.e(
                "subscriptionId",
                "subscriptionId",
                reader,
            )
        } else {
            return CancelSubscriptionArgs(subscriptionId)
        }
    }

    override fun f(
        writer: x_2,
        value_: CancelSubscriptionArgs?,
    ) {
        // Null values are rejected. Nullable writes need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.z("subscriptionId")
        intAdapter.f(writer, value_.subscriptionId)
        writer.s()
    }

    override fun toString(): String =
        u_2.g(
            44,
            "GeneratedJsonAdapter(CancelSubscriptionArgs)",
        )
}

/*
 * Adapts one target object to several callback interfaces, with each override casting target to
 * the type its own callback needs and forwarding the call. Only e() reads kind. The other
 * overrides depend on the creator passing a target of the matching type; any other target fails at
 * the cast or at the call.
 */
package app.bridge

import android.os.Bundle
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit
import app.bridge.c2_2
import app.bridge.p1_2

class ForwardingCallback(@JvmField val kind: Int, @JvmField val target: Any) :
    p1_2.a_2, b3.h_2, xc.a_2.o_2, xc.a_2.b_2, androidx.fragment.app.f0_2, af.a_2 {
    override fun a(e: af.e_2) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (af.e_2) -> Unit
        callback.invoke(e)
    }

    override fun b() {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as fs.q_2<Unit>
        continuation.i(Unit)
    }

    override fun f(f: Double): Double {
        val easing = target as b3.o_2
        val divisor = easing.b
        val threshold = easing.e
        val slope = easing.d
        // Below e*d the result is linear, (f - g) / d. At or above it, the input is shifted by f,
        // raised to 1/a, offset by c and divided by b. For example, with a = 1 the upper branch
        // reduces to (f - easing.f - c) / b.
        return if (f >= threshold * slope) ((Math.pow(f - easing.f, 1.0 / easing.a) - easing.c) / divisor) else ((f - easing.g) / slope)
    }

    override fun c() {
        val state = target as c2_2
        // The OPENED check and n() both run while holding the lock on state.a, so no other holder
        // of that lock can change the state between them; in any other state nothing happens.
        synchronized(state.a) {
            if (state.l == c2_2.c_2.OPENED) {
                state.n(state.g)
            }
        }
    }

    /**
     * The String parameter named target shadows the field, so the field is reached through
     * this.target.
     */
    override fun e(p: Bundle, target: String) {
        when (kind) {
            6 -> {
                val phoneNumberKit = this.target as PhoneNumberKit
                PhoneNumberKit.b(phoneNumberKit, target, p)
            }
            else -> {
                val screen = this.target as com.ixrevan.sns.presentation.screen.a_2
                com.ixrevan.sns.presentation.screen.a_2.c(screen, target, p)
            }
        }
    }

    override fun d(k: zc.k_2): Boolean {
        val store = target as zg.y_2
        // Listeners are tried in list order, and the first handler that returns true ends the
        // search. A matching i1_2 skips the v_2 check, and false is returned only when no handler
        // claims k.
        for (listener in store.f) {
            if (listener is zg.i1_2) {
                if (listener.b == k) {
                    val handler = listener.d
                    if (handler != null && handler.invoke(k) == true) {
                        return true
                    }
                    continue
                }
            }
            if (listener !is zg.v_2) {
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val value = listener.e.value as ((zc.k_2) -> Any?)?
            if (value != null && value.invoke(k) == true) {
                return true
            }
        }
        return false
    }
}

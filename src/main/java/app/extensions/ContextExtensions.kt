/*
 * Finds the Activity behind a Context by walking down the chain of ContextWrapper base contexts.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context belongs to, unwrapping ContextWrappers (such as Hilt's or a
 * ContextThemeWrapper); throws when the context has no activity.
 */
fun Context.findActivity(): Activity {
    var context = this
    // An Activity is itself a ContextWrapper, so it is caught by the check inside the loop. A base
    // context that is not a wrapper ends the loop and leads to the exception.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity found for $this")
}

package app.lifecycle.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ta.b_2

/**
 * Picks one of three theme wrappers once per composition; the first whose attribute is present in
 * the context theme wins, so order matters.
 */
@Composable
fun SelectTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Each check tells whether the current context theme defines the attribute at that styleable index
    val hasColorLegacy = remember {
        val ta = context.obtainStyledAttributes(b_2.a)
        // TypedArray must be recycled after reading; the result is remembered so the lookup runs
        // only once per composition.
        val ok = ta.hasValue(15)
        ta.recycle()
        ok
    }
    val hasColorInk = remember {
        val ta = context.obtainStyledAttributes(ua.b_2.a)
        val ok = ta.hasValue(31)
        ta.recycle()
        ok
    }
    when {
        hasColorLegacy -> ta.a_2.a(content = content)
        hasColorInk -> ua.a_2.a(content = content)
        else -> ra.a_2.a(content = content)
    }
}

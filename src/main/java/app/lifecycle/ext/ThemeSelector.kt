/*
 * Wraps composable content in a theme adapter chosen from the current Android context theme. The
 * Material adapter is used if its checked attribute is set, otherwise Material 3 if its attribute
 * is set, otherwise AppCompat.
 */
package app.lifecycle.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.themeadapter.appcompat.AppCompatTheme
import com.google.accompanist.themeadapter.material.MdcTheme
import com.google.accompanist.themeadapter.material3.Mdc3Theme

@Composable
fun SelectTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    // Each check tells whether the current context theme defines the attribute at that styleable index
    val hasColorLegacy = remember {
        val ta = context.obtainStyledAttributes(com.google.accompanist.themeadapter.material.R.styleable.ThemeAdapterMaterialTheme)
        val ok = ta.hasValue(15)
        ta.recycle()
        ok
    }
    val hasColorInk = remember {
        val ta = context.obtainStyledAttributes(com.google.accompanist.themeadapter.material3.R.styleable.ThemeAdapterMaterial3Theme)
        val ok = ta.hasValue(31)
        ta.recycle()
        ok
    }
    when {
        // Order matters here: a theme that defines both attributes gets the Material adapter, not
        // Material 3.
        hasColorLegacy -> MdcTheme(content = content)
        hasColorInk -> Mdc3Theme(content = content)
        else -> AppCompatTheme(content = content)
    }
}

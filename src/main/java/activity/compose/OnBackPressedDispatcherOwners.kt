/*
 * Finds the OnBackPressedDispatcherOwner for the current composition by trying three sources in
 * order: the composition local, the view tree of the hosting view, then the chain of wrapped
 * contexts. It returns null when none yields an owner, and ComposeBackHandler turns that null into
 * an exception.
 */
package activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object OnBackPressedDispatcherOwners {
    val LocalOnBackPressedDispatcherOwner = compositionLocalOf<OnBackPressedDispatcherOwner?> { null }
    @Composable
    fun currentOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
        val provided = LocalOnBackPressedDispatcherOwner.current
        if (provided != null) return provided
        val composeView = LocalView.current
        // Checked before the context chain, so an owner set on the view tree takes precedence over
        // one found through the context.
        val viewOwner = composeView.findViewTreeOnBackPressedDispatcherOwner()
        if (viewOwner != null) return viewOwner
        // Walk the wrapped contexts until one of them is an owner
        var context: Context = LocalContext.current
        while (context is ContextWrapper) {
            if (context is OnBackPressedDispatcherOwner) return context
            context = context.baseContext
        }
        return null
    }
}

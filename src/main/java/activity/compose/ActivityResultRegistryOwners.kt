/*
 * Finds the ActivityResultRegistryOwner for the current composition. A value supplied through the
 * composition local wins; otherwise the context chain is searched, and null is returned when
 * neither yields one.
 */
package activity.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext

object ActivityResultRegistryOwners {
    val LocalActivityResultRegistryOwner = compositionLocalOf<ActivityResultRegistryOwner?> { null }
    @Composable
    fun currentActivityResultRegistryOwner(): ActivityResultRegistryOwner? {
        val provided = LocalActivityResultRegistryOwner.current
        if (provided != null) return provided
        // Walk the wrapped contexts until one of them is an owner
        var context: Context = LocalContext.current
        // Only a ContextWrapper has a base context to step into, so the loop stops at the first
        // plain Context and falls through to null.
        while (context is ContextWrapper) {
            if (context is ActivityResultRegistryOwner) return context
            context = context.baseContext
        }
        return null
    }
}

/*
 * Supplies a lambda that builds a PreviewView from a Context, with no attributes.
 */
package app.camera

import android.content.Context
import androidx.camera.view.PreviewView

object PreviewViewFactory {
    val factory = { context : Context ->
        PreviewView(context, null)
    }
}

/*
 * Holds the placeholder shown while the ride list is still null: a full-width column, 200 dp tall,
 * with a loading animation at its top start. It is typed as AnimatedVisibilityScope content, so
 * ElriRelContent can pass it straight to AnimatedVisibility.
 */
package app.elrirel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingAnimation

internal object BoxSingletons {

    /** Заглушка, пока список поездок не получен. */
    val boxPreview: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().height(200.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                LoadingAnimation()
            }
        )
    }
}

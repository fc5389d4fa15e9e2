/*
 * Composed modifier: each use remembers its own scroll state, so the position survives
 * recomposition and separate dialog bodies scroll independently.
 */
package app.ui.modifiers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Body of a dialog card (OptionItem): takes the card's full width and scrolls vertically when its
 * content is taller than the window leaves room for.
 */
fun Modifier.dialogBody(): Modifier = composed {
    fillMaxWidth().verticalScroll(rememberScrollState())
}

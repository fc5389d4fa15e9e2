/*
 * A composable wrapper that, when invoked, passes its title, dismiss callback and Localization
 * content to CarSelection.
 */
package app.ui.screen

import androidx.compose.runtime.Composable
import core.data.app.Localization

class ScreenWrapper(
    val title: String,
    val onDismiss: () -> Unit,
    val content: Localization
){

    @Composable
    operator fun invoke() {
        CarSelection(title,onDismiss,content)
    }
}

package callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Renders a label using Material3 Text. */
class LabelTextWrapper(private val text: String) {

    /**
     * Renders the fixed text given at construction with default Text styling.
     */
    @Composable
    operator fun invoke() {
        Text(text = text)
    }
}

package profile

import androidx.compose.runtime.Composable
import b2.e9_2

class BodyTextComposable(private val text: String) {
    @Composable
    operator fun invoke() {
        // Shows the text captured when this object was built.
        e9_2.b(text)
    }
}

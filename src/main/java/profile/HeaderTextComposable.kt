package profile

import androidx.compose.runtime.Composable
import b2.e9_2

class HeaderTextComposable(private val label: String) {
    @Composable
    operator fun invoke() {
        // Shows the label captured when this object was built.
        e9_2.b(label)
    }
}

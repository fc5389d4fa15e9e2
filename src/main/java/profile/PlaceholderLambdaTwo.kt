/*
 * An empty composable that can fill a composable slot while emitting no UI.
 */
package profile

import androidx.compose.runtime.Composable

object PlaceholderLambdaTwo {
    // Renders nothing.
    @Composable
    operator fun invoke() {
    }
}

/*
 * Provides one shared composable lambda that emits no UI.
 */
package app.sharing.coroutines

import androidx.compose.runtime.Composable

internal object EmptyContentSingletons {

    val emptyContent: @Composable () -> Unit = {}
}

/*
 * One shared destination lambda that ignores its scope and back-stack entry and shows
 * CarListScreen.
 */
package app.rent.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.ColumnScope

object CarListComposableSingletons {

  @JvmField
  val listItemLambda: (@Composable (ColumnScope, NavBackStackEntry) -> Unit) = { _, _ ->
    CarListScreen()
  }
}

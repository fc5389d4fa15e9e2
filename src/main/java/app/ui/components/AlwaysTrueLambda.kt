/*
 * Drawer-value predicate that accepts every value, with one shared instance in TRUE_PREDICATE.
 */
package app.ui.components

import androidx.compose.material.DrawerValue

class AlwaysTrueLambda : (DrawerValue) -> Boolean {
   companion object {
      val TRUE_PREDICATE = AlwaysTrueLambda()
   }

   override fun invoke(p1: DrawerValue) = true
}

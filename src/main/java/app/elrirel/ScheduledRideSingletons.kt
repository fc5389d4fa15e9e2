/*
 * Maps the scheduled-rides navigation entry to ElriRelRoute and ignores both the column scope and
 * the back stack entry.
 */
package app.elrirel

import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ScheduledRideSingletons {

    /** Содержимое пункта навигации запланированных поездок. */
    val preview: @Composable (ColumnScope, NavBackStackEntry) -> Unit = { _, _ ->
        ElriRelRoute()
    }
}

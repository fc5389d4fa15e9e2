@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable

/**
 * מצב ה-dismiss והרקע של שורה הניתנת להחלקה.
 */
internal data class SwipeToDismiss(
    val dismissState: DismissState,
    val background: @Composable RowScope.() -> Unit,
)

/*
 * Creates a fresh Compose mutable state holding false, compared structurally, on every invocation.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

internal object DefaultFalseStateFactory : () -> Any {
    override fun invoke(): Any = mutableStateOf(false, structuralEqualityPolicy())
}

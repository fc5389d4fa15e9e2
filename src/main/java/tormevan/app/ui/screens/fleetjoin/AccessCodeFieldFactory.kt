/*
 * Supplies the initial saved value for the access-code field: a default TextField held in Compose
 * state.
 */
package tormevan.app.ui.screens.fleetjoin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.ui.base.TextField

object AccessCodeFieldFactory : Function0<MutableState<TextField>> {
    override fun invoke(): MutableState<TextField> = mutableStateOf(TextField())
}

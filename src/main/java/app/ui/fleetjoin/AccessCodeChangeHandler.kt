/*
 * Filters edits to the fleet access code, so the view model stores only accepted input, in upper
 * case.
 */
package app.ui.fleetjoin

import app.ui.base.TextField
import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.ui.screens.fleetjoin.JoinFleetViewModel

class AccessCodeChangeHandler(private val viewModel: JoinFleetViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        // Accepts 0 to 32 ASCII letters or digits: "ab1" is stored as "AB1", while "ab-1" is
        // dropped.
        if (value.matches("^[A-Za-z\\d]{0,32}$".toRegex())) {
            Snapshot.withMutableSnapshot {
                viewModel._accessCodeField = TextField(value.uppercase(), null)
            }
        }
    }
}

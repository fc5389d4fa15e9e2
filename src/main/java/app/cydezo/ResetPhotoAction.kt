/*
 * When the end-ride request throws, the loading state is reset through the same update the error
 * answer uses, so the rider can retry. Returning false leaves the throwable unhandled here.
 */
package app.cydezo

import tormevan.app.ui.screens.cydezo.BelmeTraStateUpdate
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

/**
 * The end-ride request failed: the done button stops loading so the rider can try again; the
 * error itself is left to the request's error handler (answers false).
 */
class ResetPhotoAction(private val viewModel: CydeZoViewModel) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        viewModel.reduce(null, BelmeTraStateUpdate)
        return false
    }
}

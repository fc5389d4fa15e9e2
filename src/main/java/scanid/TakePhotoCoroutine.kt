/*
 * Passes the given File to viewModel.events.send and suspends for as long as that call does.
 */
package scanid

import java.io.File

suspend fun TakePhotoCoroutine(
    viewModel: tormevan.app.ui.screens.scanid.ScanIdViewModel,
    context: File,
) {
    viewModel.events.send(context)
}

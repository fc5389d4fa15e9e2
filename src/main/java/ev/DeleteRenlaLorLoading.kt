/*
 * Two steps that raise and lower the delete view model's loading flag around its request.
 */
package ev

import tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorViewModel

/** The delete request's start step: the delete button shows its loader. */
fun startDeletion(model: DeleteRenlaLorViewModel) {
    model.loading.value = true
}

/** The delete request failed: the loader stops and the error goes on to the loader's handler (false). */
fun handleDeletionError(model: DeleteRenlaLorViewModel): Boolean {
    // The flag is cleared before returning, so the loader stops even though the error is passed
    // on.
    model.loading.value = false
    return false
}

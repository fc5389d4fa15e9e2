/*
 * Sets the Intercom client's bottom padding to the value given at construction.
 */
package app.support

import io.intercom.android.sdk.Intercom

class IntercomBottomPaddingAction(private val bottomPadding: Int) : () -> Unit {

    override fun invoke() {
        Intercom.client().setBottomPadding(bottomPadding)
    }


}

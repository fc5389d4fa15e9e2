/*
 * Emits no UI. When the changed flags show no input change and the composer may skip, it skips to
 * the end of the group.
 */
package paymentmethod

import androidx.compose.runtime.Composer

object PaymentMethodPreviewLambda : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any {
        val composer = composerArg as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}

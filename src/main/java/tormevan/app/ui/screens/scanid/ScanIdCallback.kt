package tormevan.app.ui.screens.scanid

/**
 * ScanIdCallback wraps a lambda function with type () -> Unit.
 * invoke() calls the wrapped lambda.
 */
class ScanIdCallback(private val callback: () -> Unit) : () -> Unit {
    /**
     * Named class so the callback has a stable identity and type rather than an anonymous lambda.
     */
    override fun invoke() {
        callback()
    }
}

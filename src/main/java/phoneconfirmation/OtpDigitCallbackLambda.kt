/*
 * Binds one box index to onValueChange and forwards each new digit string with that index.
 */
package phoneconfirmation

class OtpDigitCallbackLambda(
    private val onValueChange: (Int, String) -> Unit,
    private val index: Int
) : (String) -> Unit {
    override fun invoke(newDigit: String) {
        onValueChange(index, newDigit)
    }
}

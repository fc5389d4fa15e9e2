package norsanor

import androidx.compose.runtime.Composer

// Recomposes the input content with the captured arguments and changed flags
class NorsaNorContent(
    val changed: Int,
    val text: String,
    val onTextChange: (String) -> Unit,
    val enabled: Boolean
) : (Composer, Int) -> Unit {

    /**
     * As in the simple content, the incoming flags are unused and changed has its lowest bit
     * forced on before the call.
     */
    override fun invoke(composer: Composer, flags: Int) {
        com.stripe.android.financialconnections.features.linkstepupverification.a_2.b(
            er.h_2.e(changed or 1),
            composer,
            text,
            onTextChange,
            enabled
        )
    }
}

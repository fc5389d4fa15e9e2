package norsanor

import androidx.compose.runtime.Composer

// Recomposes the simple content with the captured text and changed flags
class NorsaNorSimpleContent(
    val text: String,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The flags argument is ignored; the captured changed value is passed with its lowest bit set.
     */
    override fun invoke(composer: Composer, flags: Int) {
        com.stripe.android.financialconnections.features.linkstepupverification.a_2.a(
            er.h_2.e(changed or 1),
            composer,
            text
        )
    }
}

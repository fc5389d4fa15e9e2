package app.ui.common

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import q1.h1_2
import q1.i_2

object ScreenContentLambda : Function3<h1_2?, Composer?, Int, Unit> {
	override fun invoke(scope: h1_2?, composer: Composer?, flags: Int) {
		// Skip only when the inputs are unchanged and the composer allows skipping.
		if (flags and 0x51 != 16 || !composer!!.skipping) {
			i_2.a(androidx.compose.foundation.layout.i_2.c, composer, 6)
		} else {
			composer.skipToGroupEnd()
		}
	}
}

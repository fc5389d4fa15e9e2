@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.ui.common

import androidx.compose.runtime.invokeComposable

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

object ScreenContentLambda : Function3<PaddingValues?, Composer?, Int, Unit> {
	override fun invoke(scope: PaddingValues?, composer: Composer?, flags: Int) {
		// Skip only when the inputs are unchanged and the composer allows skipping.
		if (flags and 0x51 != 16 || !composer!!.skipping) {
			invokeComposable(composer) { Spacer(Modifier.fillMaxSize()) }
		} else {
			composer.skipToGroupEnd()
		}
	}
}

/*
 * Keeps the arguments of one loadingAnimation call so the runtime can run it again on restart; the
 * changed value it is handed is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposition callback of [LoadingAnimation.loadingAnimation]: runs it again with the captured
 * arguments, the captured change flags with bit 0 set.
 */
class LoadingAnimationUpdate(
    val f: Float,
    val i: Int,
    val i1: Int,
    val j: Long,
    val modifier: Modifier
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set before the flags go through updateChangedFlags. Inside loadingAnimation a
        // set bit 0 keeps the masked flags from matching 146, so the restarted call runs its body.
        LoadingAnimation.loadingAnimation(f, updateChangedFlags(i or 1), i1, j, composer, modifier)
    }
}

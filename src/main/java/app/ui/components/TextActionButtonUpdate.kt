/*
 * Lets Compose restart a single TextActionButton call: the composer invokes this object with
 * itself, and it re-enters textActionButton with the stored arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposition callback of [TextActionButton.textActionButton]: runs it again with the captured
 * arguments, the captured change flags with bit 0 set.
 */
class TextActionButtonUpdate(
    val i: Int,
    val i1: Int,
    val modifier: Modifier,
    val str: String,
    val onClick: () -> Unit,
    val z: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer's changed value is not used; the flags are derived from the stored i.
        TextActionButton.textActionButton(updateChangedFlags(i or 1), i1, composer, modifier, str, onClick, z)
    }
}

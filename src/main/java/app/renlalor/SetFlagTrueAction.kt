/*
 * Marks a popUpTo as inclusive, so the named destination is popped too.
 */
package app.renlalor

import androidx.navigation.PopUpToBuilder

object SetFlagTrueAction : Function1<PopUpToBuilder, Unit> {
    override fun invoke(holder: PopUpToBuilder) {
        holder.inclusive = true
    }
}

/*
 * PopUpTo block used by the terms options, which also pops the target route itself.
 */
package gallenex

import androidx.navigation.PopUpToBuilder

internal val PopUpInclusiveFlagBlock: PopUpToBuilder.() -> Unit = {
    inclusive = true
}

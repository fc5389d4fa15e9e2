/*
 * Supplies the host activity's default ViewModel creation extras; requireActivity throws when the
 * fragment has no activity.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelCreationExtrasProvider(private val fragment : Fragment) : Function0<CreationExtras>{
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}

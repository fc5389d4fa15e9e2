/*
 * Supplies the host activity's ViewModelStore, so fragments share view models scoped to the
 * activity.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment : Fragment) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

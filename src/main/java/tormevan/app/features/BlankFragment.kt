/*
 * Watches the navigator's blankPageFlow while the view is at least started, and moves to the
 * navigation drawer screen when it emits false.
 */
package tormevan.app.features

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.inject.HiltBlankFragment as BaseFragment

import androidx.navigation.fragment.NavHostFragment

import kotlinx.coroutines.launch

import moin.app.R

import androidx.navigation.ActionOnlyNavDirections

import app.ui.navigation.Navigator as BlankViewModel

class BlankFragment : BaseFragment(moin.app.R.layout.fragment_blank) {
    /**
     * Must be assigned before onViewCreated runs, or the collector throws on first access.
     */
    lateinit var viewModel: BlankViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so a false emitted again navigates again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.blankPageFlow.collect {
                    if(!it) {
                        NavHostFragment.findNavController(this@BlankFragment).navigate(ActionOnlyNavDirections(R.id.action_blankFragment_to_navigationDrawerFragment))
                    }
                }
            }
        }
    }
}

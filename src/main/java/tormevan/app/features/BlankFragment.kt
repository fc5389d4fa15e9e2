package tormevan.app.features

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import base.BaseFragment

import i9.g0_2

import kotlinx.coroutines.launch

import moin.app.R

import p6.a_2

import viewmodel.BlankViewModel

class BlankFragment : BaseFragment(moin.app.R.layout.fragment_blank) {
    lateinit var viewModel: BlankViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least STARTED and restarts on each return, so
        // navigation is never attempted from a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.blankPageFlow.collect {
                    // Only a false value navigates away to the drawer; true keeps this fragment
                    // shown.
                    if(!it) {
                        g0_2.h(this@BlankFragment).p(a_2(R.id.action_blankFragment_to_navigationDrawerFragment))
                    }
                }
            }
        }
    }
}

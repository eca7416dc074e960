/*
 * Shows the campaign terms message from a data-binding layout. When the view is created, it first
 * asks the host activity to disable its continue control, if the activity implements
 * ButtonDrawableListener. Tapping the fragment's own continue button records acceptance on
 * TermsViewModel and then navigates to the campaigns list.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belsarel.campaigns.R

class TermsAndConditionsFragment : Fragment() {

    private val viewModel: TermsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires this layout to generate TermsBinding; any other binding class throws
        // ClassCastException here.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.campaign_fragment_terms_and_condition,
            container,
            false
        ) as TermsBinding

        updateContinueState()
        bindTerms(binding)
        return binding.root
    }

    private fun updateContinueState() {
        // Host activities without the listener are left unchanged.
        if (requireActivity() is ButtonDrawableListener) {
            (requireActivity() as ButtonDrawableListener).setContinueEnabled(false)
        }
    }

    private fun bindTerms(termsView: TermsBinding) {
        termsView.termsMessage =
            getString(R.string.campaign_terms_and_condition_message)
        termsView.viewModel = viewModel.state
        termsView.btnContinue.onClick {
            // Acceptance is recorded before navigating away from this screen.
            viewModel.acceptTerms()
            navigateToCampaigns()
        }
    }

    private fun navigateToCampaigns() {
        val action = TermsNavDirections.actionOpenCampaignsList()
        findNavController().navigate(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

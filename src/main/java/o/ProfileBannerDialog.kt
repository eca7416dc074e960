/*
 * Shows a full-screen dialog with a transparent background that lists the users LiveViewModel
 * returns as pages with a tab indicator. newInstance stores the feature name, featured flag and
 * username in fields. onCreateDialog inflates the binding, wires the close button, starts
 * observing the user list, asks the view model to load with those fields, and wraps the binding
 * root in an AlertDialog. When the list arrives, the progress bar is hidden, a TagImageAdapter is
 * set on the pager and a TabLayoutMediator links the indicator to it. The binding is cleared in
 * onDestroyView.
 */
package o

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.belsarel.R
import o.DialogProfileBannerSliderBinding as ProfileBannerDialogBinding
import o.TagImageAdapter as UsersAdapter

class ProfileBannerDialog : DialogFragment() {
    companion object {
        private const val TAG = "ProfileBannerDialog"

        /**
         * Sets the fields that setupObservers later passes to viewModel.load, so they must be set
         * before the dialog is created.
         */
        fun newInstance(
            featureName: FeatureName,
            featured: Boolean,
            username: String
        ) = ProfileBannerDialog().apply {
            this.featureName = featureName
            this.featured = featured
            this.username = username
        }
    }

    private var binding: ProfileBannerDialogBinding? = null
    private var adapter: UsersAdapter? = null
    private var featured: Boolean = false
    private var username: String = ""
    private var featureName: FeatureName? = null
    /**
     * Throws a NullPointerException if read before onCreateDialog inflates the binding or after
     * onDestroyView clears it.
     */
    private val bindingOrThrow get() = binding!!
    private val viewModel by viewModels<LiveViewModel>()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated without a parent because AlertDialog.Builder.setView attaches the root view
        // itself.
        binding = ProfileBannerDialogBinding.inflate(LayoutInflater.from(context))
        // Must come after inflation, because setupDismissClick goes through binding?. and would
        // skip the listener if binding were still null.
        setupDismissClick()
        setupObservers()
        val builder = AlertDialog.Builder(
            ContextThemeWrapper(
                requireContext(),
                R.style.CommonsAlertDialogStyle
            )
        ).setView(bindingOrThrow.root)
        return builder.create()
    }
    override fun onStart() {
        super.onStart()
        // Applied in onStart, where DialogFragment shows the dialog and its window exists, so the
        // MATCH_PARENT size and the transparent background take effect.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
    }

    private fun setupDismissClick() {
        binding?.closeButton?.setOnClickAction {
            dismiss()
        }
    }

    private fun setupObservers() {
        // Observes with this fragment as lifecycle owner, so the observer is removed when the
        // dialog is destroyed; if it fires after binding is cleared, the binding?. calls do nothing.
        viewModel.getUserList().observe(this, ::onUsersLoaded)
        viewModel.load(featureName, featured, username)
    }

    private fun onUsersLoaded(usersList: List<String>) {
        binding?.progressBar?.isVisible = false
        showUsers(usersList)
    }

    private fun showUsers(usersList: List<String>) {
        val theCtx = requireActivity()
        // An empty input gives an empty mutable list; in both cases the adapter gets its own
        // MutableList rather than the observed list.
        val users = if (usersList.isNotEmpty()) usersList.toMutableList() else mutableListOf()
        adapter = UsersAdapter(theCtx, users)
        binding?.recyclerView?.adapter = adapter
        // The indicator is hidden when the adapter reports 0 or 1 items; for example, itemCount 1
        // hides it and 2 shows it.
        binding?.indicatorTabLayout?.isGone = (adapter?.itemCount ?: 0) <= 1
        // Returns early if the binding has been cleared; the empty tab configurer leaves the tabs
        // unlabeled, one per page.
        TabLayoutMediator(
            binding?.indicatorTabLayout ?: return, binding?.recyclerView ?: return
        ) { _, _ -> }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so later observer callbacks find binding null and their binding?. calls do
        // nothing.
        binding = null
    }
}

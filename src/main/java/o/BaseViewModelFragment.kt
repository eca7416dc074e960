/*
 * Base fragment that links a view model's user info, loading flag and save result to UI reactions.
 * Each time the view is created it asks the view model for user info. It then observes the three
 * LiveData streams with the view lifecycle owner, so the observers go away with the view. Loading
 * shows or dismisses a shared loading dialog. A true save result shows a success toast and calls
 * onSaved, and a false one shows a message dialog. Subclasses supply the view model and may
 * override onUserInfo and onSaved.
 */
package o

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

abstract class BaseViewModelFragment<ViewModelT : BaseViewModel>(
    @LayoutRes private val contentLayoutId: Int,
    private val cachedOnlyUserInfo: Boolean = true
) : Fragment(contentLayoutId) {
    protected abstract val viewModel: ViewModelT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // The fetch is requested before the observers attach, and cachedOnlyUserInfo, true by
        // default, is passed through unchanged.
        viewModel.fetchUserInfo(cachedOnlyUserInfo)
        viewModel.userInfo.observe(viewLifecycleOwner) { handleUserInfo(it) }
        viewModel.isLoading.observe(viewLifecycleOwner) { handleLoading(it) }
        viewModel.isSuccessful.observe(viewLifecycleOwner) { handleSuccess(it) }
    }

    private fun handleUserInfo(userInfo: UserInfo) {
        onUserInfo(userInfo)
    }

    private fun handleLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    private fun handleSuccess(isSuccessful: Boolean) {
        if (isSuccessful) {
            Toaster.show(context, getString(R.string.profile_common_saved), Toaster.Type.SUCCESS)
            onSaved()
        } else {
            MessageDialog.show(childFragmentManager)
        }
    }

    private fun showLoading() {
        LoadingDialog.show(context, getString(R.string.profile_common_loading))
    }

    private fun hideLoading() {
        LoadingDialog.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dismissing here also closes the dialog when the fragment is destroyed while loading is
        // still true.
        hideLoading()
        super.onDestroy()
    }

    open fun onUserInfo(userInfo: UserInfo) {}

    open fun onSaved() {}
}

package o

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.belsarel.commons.model.UserInfo

/**
 * The base of the profile screens that edit one part of the signed-in user's profile in [layoutId]: it shows the
 * user's stored details through [bindUser], leaves with [goBack] once the change is saved and shows a refusal.
 */
abstract class BaseLayoutFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    abstract fun getViewModel(): BaseEditViewModel

    open fun bindUser(userInfo: UserInfo) {}

    open fun goBack() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        viewModel.userInfo().observe(viewLifecycleOwner) { bindUser(it) }
        viewModel.saved().observe(viewLifecycleOwner) { if (it == true) goBack() }
        viewModel.error().observe(viewLifecycleOwner) { message ->
            if (message != null) ToastHelper.show(requireContext(), message, ToastHelper.Type.FAILED)
        }
        viewModel.loadUserInfo()
    }
}

package o

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.belsarel.commons.model.UserInfo

/**
 * The base of the profile screens that edit one part of the signed-in user's profile in [layoutId]: it shows the
 * user's stored details ([bindUser], [onUserInfoLoaded]), leaves once the change is saved ([goBack],
 * [onCloseRequested]) and shows a refusal. A screen names its view model through [getViewModel] or [baseViewModel].
 */
abstract class BaseLayoutFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    open fun getViewModel(): BaseEditViewModel = baseViewModel()

    open fun baseViewModel(): BaseEditViewModel = viewModelInstance

    open val viewModelInstance: BaseEditViewModel
        get() = provideContract()

    open fun provideContract(): EditBioContract = throw IllegalStateException("${javaClass.simpleName} names no view model")

    open fun bindUser(userInfo: UserInfo) {}

    open fun onUserInfoLoaded(userInfo: UserInfo) {}

    open fun onUserInfoLoad(userInfo: UserInfo) {}

    open fun goBack() {}

    open fun onCloseRequested() {}

    open fun onBackEventClicked() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        viewModel.userInfo().observe(viewLifecycleOwner) {
            bindUser(it)
            onUserInfoLoaded(it)
            onUserInfoLoad(it)
        }
        viewModel.saved().observe(viewLifecycleOwner) {
            if (it == true) {
                goBack()
                onCloseRequested()
                onBackEventClicked()
            }
        }
        viewModel.error().observe(viewLifecycleOwner) { message ->
            if (message != null) ToastHelper.show(requireContext(), message, ToastHelper.Type.FAILED)
        }
        viewModel.loadUserInfo()
    }
}

/** The birth date screen's name for the same base (the public phone screen's BaseFragment<VM> is it too). */
typealias BaseEditFragment = BaseLayoutFragment

/** What the bio screen names its view model by: the edit screens' view model base. */
typealias EditBioContract = BaseEditViewModel

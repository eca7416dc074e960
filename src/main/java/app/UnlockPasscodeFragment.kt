/*
 * Screen that sends the entered passcode to PassCodeViewModel and reacts to the answer.
 * onViewReady sets the host's title, wires the unlock button, then observes passcodeResponse. A
 * tap shows a loading dialog and submits the OtpView text; each response closes that dialog and
 * either enables gem sending or shows a wrong-code toast.
 */
package app

import androidx.fragment.app.createViewModelLazy
import android.widget.TextView
import com.mukesh.OtpView
import com.belsarel.R
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import o.PreferenceCache

class UnlockPasscodeFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_unlock_passcode

    /**
     * Cast on first use, so the fragment must be hosted by PassCodeActivity or that access throws
     * ClassCastException.
     */
    private val passcodeActivity by lazy { context as PassCodeActivity }
    /**
     * Scoped to this fragment's own viewModelStore, so the view model is not shared with the
     * activity.
     */
    private val unlockViewModel by createViewModelLazy(PassCodeViewModel::class, { viewModelStore })

    override fun onViewReady() {
        passcodeActivity.setTitle(resources.getString(R.string.wallet_passcode_unlock_title))
        setupUnlockButton()
        observeUnlockResponse()
    }

    private fun observeUnlockResponse() {
        unlockViewModel.passcodeResponse.observe(viewLifecycleOwner) {
            onUnlockResponse(it)
        }
    }

    private fun onUnlockResponse(response: GeneralResponse) {
        LoadingDialog.dismiss()
        if (response.status == true) {
            // A successful unlock always shows the success text, whatever message the server sent.
            val data = resources.getString(R.string.wallet_passcode_successfully_unlocked)
            ToastUtil.show(
                requireContext(),
                data,
                ToastUtil.Type.SUCCESS
            )
            // The flag is saved before the activity is told, so anything the callback starts
            // already sees the new value.
            PreferenceCache().setCanSendGem(true)
            passcodeActivity.onPasscodeUnlocked(true)
        } else {
            ToastUtil.show(
                requireContext(),
                resources.getString(R.string.wallet_passcode_wrong_code),
                ToastUtil.Type.FAILED
            )
        }
    }

    private fun setupUnlockButton() {
        ClickUtils.setOnClickListener(requireView().findViewById<TextView>(R.id.unLockBTN)) {
            // Offline taps only show a toast; no dialog appears and no code is sent.
            if (NetworkUtil.isConnected(requireContext())) {
                LoadingDialog.show(
                    requireContext(),
                    resources.getString(R.string.wallet_passcode_unlocking_gem),
                    false,
                    0
                )
                LoadingDialog.setIndeterminate(true)
                unlockViewModel.unlockSendingGem(
                    requireView().findViewById<OtpView>(R.id.pinView).text.toString()
                )
            } else {
                ToastUtil.show(
                    requireContext(),
                    resources.getString(R.string.error_no_internet_connection),
                    ToastUtil.Type.FAILED
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's disposables each time the view is destroyed, so work begun for
        // this view ends with it.
        unlockViewModel.clearDisposables()
    }
}

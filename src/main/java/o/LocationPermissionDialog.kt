/*
 * Full-screen transparent dialog that asks for fine location permission through its own permission
 * request. Allow starts the request and Not now dismisses. The result is sorted into granted,
 * permanently denied or denied, reported to the listener, and then the dialog dismisses itself.
 * Every dismissal also reports onCancel.
 */
package o

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Only show() passes a listener; the public no-arg constructor exists so the framework can
 * recreate the fragment, and such an instance has a null listener, so every callback is skipped.
 */
class LocationPermissionDialog private constructor(private val listener: PermissionListener?) : DialogFragment() {
    constructor() : this(null)

    /**
     * Lives from onCreateDialog until onDestroyView, where it is nulled so the views are not held
     * past their lifetime.
     */
    private var binding: LocationPermissionDialogBinding? = null
    private val permission = Manifest.permission.ACCESS_FINE_LOCATION

    companion object {
        val TAG = "LocationPermissionDialog"
        fun show(fragmentManager: FragmentManager, listener: PermissionListener?) {
            val dialog = LocationPermissionDialog(listener)
            dialog.show(fragmentManager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = LocationPermissionDialogBinding.inflate(LayoutInflater.from(context))
        setupButtons(binding!!)
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding!!.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private fun setupButtons(binding: LocationPermissionDialogBinding) {
        binding.allowButton.onClick { requestLocationPermission() }
        binding.notNowButton.onClick { dismiss() }
    }

    private fun requestLocationPermission() {
        // Request code 1000 is the only code onRequestPermissionsResult acts on; any other result
        // is ignored.
        requestPermissions(arrayOf(permission), 1000)
    }

    private fun isPermanentlyDenied(): Boolean {
        // Consulted only after a non-granted result: a false rationale flag then means the system
        // will not show the prompt again.
        return !shouldShowRequestPermissionRationale(permission)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the one after a result, so a listener sees onGranted,
        // onDenied or onPermanentlyDenied followed by onCancel.
        listener?.onCancel()
        super.onDismiss(dialog)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1000 -> {
                when {
                    (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) -> listener?.onGranted()
                    isPermanentlyDenied() -> listener?.onPermanentlyDenied()
                    else -> listener?.onDenied()
                }
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

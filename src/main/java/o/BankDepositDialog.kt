/*
 * Shows a non-cancelable dialog with bank details from a BuyGemsPaymentOptions, copies those
 * details to the clipboard, and lets the user pick an image as a payment screenshot. The companion
 * show sets paymentOptions and confirmationListener on a fresh instance before showing it, so
 * onViewReady reads them later. Picking goes through a chooser started with request code 300.
 * onActivityResult decodes the picked image, caches it to a File in screenshot, hides the
 * placeholder and previews the image with Glide. Confirm passes that File to
 * ConfirmationListener.onConfirm and dismisses, and close calls onCancel and dismisses.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import java.io.File
import java.io.IOException

class BankDepositDialog : BaseDialogFragment() {

    companion object {

        private val TAG = BankDepositDialog::class.java.name

        fun getTag() = TAG

        fun show(
            fragmentManager: FragmentManager,
            paymentOptions: BuyGemsPaymentOptions,
            confirmationListener: ConfirmationListener
        ) {
            // These values are stored in fields rather than in fragment arguments, so they live
            // only as long as this instance.
            BankDepositDialog().apply {
                this.paymentOptions = paymentOptions
                this.confirmationListener = confirmationListener
            }.show(fragmentManager, getTag())
        }
    }

    private var paymentOptions: BuyGemsPaymentOptions? = null

    private var confirmationListener: ConfirmationListener? = null

    private var screenshot: File? = null

    override fun getDialogTheme(): Int = R.style.NoDialogAnimation

    override fun getDialogGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialog_buy_gem_bank_deposit

    override fun onViewReady(savedInstanceState: Bundle?) {
        // With isCancelable false, back press and outside touches do not dismiss the dialog, so
        // only the close and confirm handlers end it.
        isCancelable = false
        // Missing options give an empty title, and the bank fields then receive null text, which
        // shows as empty.
        requireView().findViewById<TextView>(R.id.tv_title).text = paymentOptions?.name ?: ""
        requireView().findViewById<TextView>(R.id.tv_bank_name).text = paymentOptions?.bankDetails?.name
        requireView().findViewById<TextView>(R.id.tv_account_name).text = paymentOptions?.bankDetails?.accountName
        requireView().findViewById<TextView>(R.id.tv_account_number).text = paymentOptions?.bankDetails?.accountNumber

        setupCloseButton()
        setupCopyButton()
        setupConfirmButton()
        setupUploadButton()
    }

    private fun setupCloseButton() {
        requireView().findViewById<ImageView>(R.id.iv_exit).setOnClickListener {
            confirmationListener?.onCancel()
            dismiss()
        }
    }

    private fun setupCopyButton() {
        requireView().findViewById<LinearLayout>(R.id.ll_copy).setOnClick {
            // trimMargin removes everything up to and including each leading pipe, which gives six
            // lines of label and value pairs. A null value is interpolated as the text null.
            val copiedContent = """
                |Bank Name:
                |${paymentOptions?.name}
                |Account Name:
                |${paymentOptions?.bankDetails?.accountName}
                |Account Number:
                |${paymentOptions?.bankDetails?.accountNumber}
            """.trimMargin()
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Info", copiedContent)
            clipboard.setPrimaryClip(clip)
            val message = requireContext().getString(R.string.copy_clipboard_message)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            Notifications.show(requireContext(), "Info", copiedContent, message)
        }
    }

    private fun setupConfirmButton() {
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Confirm needs a picked image, and screenshot is set only in onActivityResult.
            if (screenshot != null) {
                confirmationListener?.onConfirm(screenshot!!)
                dismiss()
            } else {
                Toaster.show(requireContext(), "No screenshot attached", Toaster.Type.FAILED)
            }
        }
    }

    private fun setupUploadButton() {
        requireView().findViewById<FrameLayout>(R.id.fl_upload_file).setOnClickListener {
            // If hasPermissions returns false, this click does nothing here.
            if (PermissionUtils.hasPermissions(
                    context, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            ) {
                val photoPickerIntent = Intent()
                photoPickerIntent.type = "image/*"
                photoPickerIntent.action = Intent.ACTION_GET_CONTENT
                // Request code 300 must match the check in onActivityResult.
                startActivityForResult(
                    Intent.createChooser(photoPickerIntent, "Select Picture"),
                    300
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a different request code leaves screenshot and the preview
        // unchanged.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            val selectedImage = data?.data
            try {
                // An IOException from this block is only logged, so a failed decode keeps the
                // previous screenshot and preview.
                val bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, selectedImage)
                screenshot = AndroidUtils.saveBitmapToCache(bitmap)
                // The placeholder is hidden first, and then Glide loads the cached file into the
                // preview.
                updatePlaceholderVisibility()

                Glide.with(requireContext()).load(screenshot).fitCenter()
                    .into(requireView().findViewById<ImageView>(R.id.iv_preview))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun updatePlaceholderVisibility() {
        requireView().findViewById<TextView>(R.id.tv_placeholder)
            .visibility = when (screenshot != null && screenshot!!.isFile) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Callbacks for the two ways the dialog closes itself: confirm with the cached screenshot
     * file, or close through the exit icon.
     */
    interface ConfirmationListener {

        fun onConfirm(screenshot: File)

        fun onCancel()
    }
}

/*
 * Shows a non-cancelable dialog that asks the user to attach a payment screenshot for a remittance
 * option and reports the outcome to a ConfirmationListener. show() creates the dialog and sets its
 * options and listener before displaying it. onViewReady fills the texts and wires the exit,
 * confirm and upload buttons. Upload opens an image picker, and onActivityResult caches the chosen
 * image as a file and previews it. Confirm hands that file to the listener only once it exists.
 */
package app

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import common.BuyGemsDistributorAdapter
import o.AndroidUtils
import o.PermissionUtils

import java.io.File
import java.io.IOException

class RemittanceConfirmationDialog : BaseDialog() {

    companion object {
        private val TAG = RemittanceConfirmationDialog::class.java.name
        fun tag(): String {
            return TAG
        }

        fun show(fragmentManager: FragmentManager, paymentOptions: BuyGemsPaymentOptions, confirmationListener: ConfirmationListener) {

            val view = RemittanceConfirmationDialog()

            view.paymentOptions = paymentOptions
            view.confirmationListener = confirmationListener

            view.show(fragmentManager, tag())
        }

        /**
         * These handlers sit in the companion and take the dialog explicitly; cancel is reported
         * before dismissing.
         */
        private fun onExitClick(dialog: RemittanceConfirmationDialog, view: View) {
            dialog.confirmationListener?.onCancelled()
            dialog.dismiss()
        }

        private fun onConfirmClick(dialog: RemittanceConfirmationDialog, view: View) {
            // Without a screenshot the dialog stays open and only a toast is shown.
            if (dialog.screenshot != null) {
                dialog.confirmationListener?.onConfirmed(dialog.screenshot!!)
                dialog.dismiss()
            } else {
                ToastMessage.show(dialog.requireContext(), "No screenshot attached", ToastMessage.Type.FAILED)
            }
        }

        private fun onUploadClick(dialog: RemittanceConfirmationDialog, view: View) {
            // Both storage permissions must already be granted; otherwise the click does nothing,
            // since no permission request is made here.
            if (PermissionUtils.hasPermissions(dialog.context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                // Request code 300 must match the check in onActivityResult.
                dialog.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 300)
            }
        }
    }

    private var paymentOptions: BuyGemsPaymentOptions? = null
    private var distributorAdapter: BuyGemsDistributorAdapter? = null
    private var confirmationListener: ConfirmationListener? = null

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Back presses and outside taps don't close it, so leaving goes through the exit or
        // confirm handlers.
        isCancelable = false

        // Falls back to an empty name when no options were given, so the strings still format.
        val name = paymentOptions?.name ?: ""
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.buy_gem_payment_option_remittance_title, name)
        requireView().findViewById<TextView>(R.id.tv_description).text = getString(R.string.buy_gem_payment_option_remittance_description, name)

        setupRecycler()
        setupExit()
        setupConfirm()
        setupUpload()
    }

    private fun setupRecycler() {
        distributorAdapter = BuyGemsDistributorAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_distributor).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv_distributor).adapter = distributorAdapter
    }

    private fun setupExit() {
        requireView().findViewById<ImageView>(R.id.iv_exit).setOnClickListener { view ->
            onExitClick(this, view)
        }
    }

    private fun setupConfirm() {
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener { view ->
            onConfirmClick(this, view)
        }
    }

    private fun setupUpload() {
        requireView().findViewById<FrameLayout>(R.id.fl_upload_file).setOnClickListener{ view ->
            onUploadClick(this, view)
        }
    }

    private var screenshot: File? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request with result code -1 is handled; other results leave screenshot
        // unchanged.
        if (requestCode == 300 && resultCode == -1) {
            val uri: Uri? = data?.data
            try {
                // If decoding or caching throws IOException, the catch only logs it and screenshot
                // keeps its previous value.
                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, uri)
                screenshot = AndroidUtils.saveBitmapToCache(bitmap)
                // The placeholder is hidden before the preview loads from the cached file.
                updatePlaceholder()
                Glide
                    .with(requireContext())
                    .load(screenshot)
                    .fitCenter()
                    .into(requireView().findViewById<ImageView>(R.id.iv_preview))
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun updatePlaceholder() {
        // isFile == true treats a null screenshot like a missing file, keeping the placeholder
        // visible.
        val hasScreenshot = screenshot?.isFile == true
        requireView().findViewById<TextView>(R.id.tv_placeholder).visibility = if (hasScreenshot) View.GONE else View.VISIBLE
    }

    interface ConfirmationListener {
        fun onCancelled()
        /**
         * Receives the cached image file, which is never null when called from onConfirmClick.
         */
        fun onConfirmed(screenshot: File)
    }

    override fun getGravity(): Int {
        return 17
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_buy_gem_remittance_confirmation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDialogAnimation
    }
}

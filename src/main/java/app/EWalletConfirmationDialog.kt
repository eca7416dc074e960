/*
 * Runs a dialog for an e-wallet gem purchase, where the user downloads the option's QR code,
 * attaches a screenshot from the device, then confirms or exits. The companion show sets the
 * payment options and listener before showing the dialog, and onDialogReady sets up the text and
 * every button. A picked image is decoded, cached into screenshot and previewed, and confirm hands
 * that file to the listener. The downloader is created when the dialog is ready and released in
 * onDestroy.
 */
package app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import kotlinx.android.synthetic.main.dialog_buy_gem_e_wallet_confirmation.*
import o.AndroidUtils
import o.PermissionUtils
import java.io.File
import java.io.IOException

class EWalletConfirmationDialog : BaseDialogFragment(), FileDownloader.DownloadListener {

  /**
   * Null until showQrCode runs; released in onDestroy.
   */
  private var downloader: FileDownloader? = null

  /**
   * Plain fields set only by show, so a dialog recreated by the system has them null and falls
   * back to an empty name and URL.
   */
  private var paymentOptions: BuyGemsPaymentOptions? = null
  private var confirmationListener: ConfirmationListener? = null

  /**
   * Cached copy of the picked image; confirm dismisses only when this is non-null.
   */
  private var screenshot: File? = null

  override fun gravityValue(): Int = Gravity.CENTER
  override fun themeId(): Int = R.style.NoDialogAnimation
  override fun layoutId(): Int = R.layout.dialog_buy_gem_e_wallet_confirmation

  override fun onDialogReady(savedInstanceState: Bundle?) {
    // Back presses and outside taps can't close it; only the exit and confirm buttons dismiss it.
    isCancelable = false

    val name = paymentOptions?.name ?: ""
    tv_title.text = getString(R.string.buy_gem_payment_option_e_wallet_title, name)
    tv_description.text = getString(R.string.buy_gem_payment_option_e_wallet_description, name)

    showQrCode()
    setupExit()
    setupConfirm()
    setupUpload()
  }

  private fun showQrCode() {
    val qrCodeUrl = paymentOptions?.eWalletDetails?.qrCodeUrl ?: ""
    // Builds the saved file name from the option name: "Blue Wallet" gives
    // blue-wallet-qr-code.jpg, and missing options give name-qr-code.jpg.
    val s = paymentOptions?.name?.replace(" ", "-")?.toLowerCase() ?: "name"
    val fileName = "$s-qr-code.jpg"

    downloader = FileDownloader.create(requireContext(), fileName, this)
    ll_download.onViewClick { downloader?.download(qrCodeUrl, "image/jpeg") }
  }

  private fun setupExit() {
    iv_exit.setOnClickListener { cancel() }
  }

  private fun cancel() {
    confirmationListener?.onCancel()
    dismiss()
  }

  override fun onDestroy() {
    downloader?.release()
    super.onDestroy()
  }

  private fun setupConfirm() {
    tv_confirm.setOnClickListener { confirm() }
  }

  private fun confirm() {
    val file = screenshot
    if (file != null) {
      confirmationListener?.onConfirm(file)
      dismiss()
    } else {
      Toaster.show(requireContext(), "No screenshot attached", Toaster.Type.FAILED)
    }
  }

  private fun setupUpload() {
    fl_upload_file.setOnClickListener { pickImage() }
  }

  private fun pickImage() {
    // The picker opens only when both storage permissions are already granted; otherwise the click
    // does nothing.
    if(PermissionUtils.hasPermissions(context, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
      val intent = Intent().apply {
        type = "image/*"
        action = Intent.ACTION_GET_CONTENT
      }
      // Request code 300 must match the check in onActivityResult.
      startActivityForResult(Intent.createChooser(intent, "Select Picture"), 300)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Other request codes and cancelled picks leave the current screenshot unchanged.
    if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
      val imageUri = data?.data
      try {
        val bitmap =
          MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, imageUri)
        screenshot = AndroidUtils.saveBitmapToCache(bitmap)
        // Hides the placeholder text once the cached file exists.
        showPlaceholder()
        Glide.with(requireContext()).load(screenshot).fitCenter().into(iv_preview)
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
  }

  private fun showPlaceholder() {
    tv_placeholder.visibility = if (screenshot?.isFile == true) View.GONE else View.VISIBLE
  }

  override fun onDownloadComplete(fileName: String, success: Boolean) {
    Toaster.show(requireContext(), getString(R.string.download_complete_message), Toaster.Type.SUCCESS)
  }

  /**
   * onConfirm receives the cached screenshot before the dialog dismisses; onCancel is called only
   * from the exit button.
   */
  interface ConfirmationListener {
    fun onConfirm(file: File)
    fun onCancel()
  }

  companion object {
    val tag = EWalletConfirmationDialog::class.java.name

    fun show(fragmentManager: FragmentManager,
             paymentOptions: BuyGemsPaymentOptions,
             confirmationListener: ConfirmationListener
    ) {
      val dialog = EWalletConfirmationDialog().apply {
        this.paymentOptions = paymentOptions
        this.confirmationListener = confirmationListener
      }
      dialog.show(fragmentManager, tag)
    }
  }
}

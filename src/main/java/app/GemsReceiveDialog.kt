/*
 * Shows a centered dialog with a user's avatar, username and a QR image built from the user id,
 * plus buttons to close, copy the username, and fetch a PDF for printing or sharing. onViewReady
 * wires the buttons, keeps the username, prepares a PdfDownloader and then fills the profile,
 * dismissing the dialog when the user is missing or has id 0. The print and email buttons pass a
 * URL to that downloader, and onDownloadComplete optionally shares the file, reports success and
 * prepares a new downloader for the next request. The current downloader is released in onDestroy.
 */
package app

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import com.belsarel.R
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.util.Date
import o.ImageUrlHelper
import o.setOnClickAction

/**
 * Built through show(), so user and the close listener are set before the dialog is attached; one
 * recreated by the system has no user and closes itself.
 */
class GemsReceiveDialog : BaseDialog(),
    PdfDownloader.Listener {
    companion object {
        val TAG: String = GemsReceiveDialog::class.java.name

        fun show(fragmentManager: FragmentManager, userDataModel: User, listener: OnCloseListener? = null) {
            val instance = GemsReceiveDialog()
            instance.onCloseListener = listener
            instance.user = userDataModel
            instance.show(fragmentManager, TAG)
        }
    }


    private var onCloseListener: OnCloseListener? = null
    private var user: User? = null
    private var pdfTask: PdfDownloader? = null

    // Username that is copied to the clipboard and put into the share message
    private var username: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_gems_receive
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogTheme(): Int {
        return R.style.NoDialogAnimation
    }


    /**
     * Buttons are wired before the profile check, so they exist even if setupProfile then
     * dismisses the dialog.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        view?.findViewById<ImageView?>(R.id.exitBTN)?.setOnClickAction {
            closeDialog()
        }
        view?.findViewById<ImageView?>(R.id.copyBTN)?.setOnClickAction {
            copyToClipboard()

        }
        view?.findViewById<ImageView?>(R.id.printBTN)?.setOnClickAction {
            showPrintQr(false)

        }
        view?.findViewById<ImageView?>(R.id.emailBTN)?.setOnClickAction {
            showPrintQr(true)

        }

        // Snapshot taken once; copy and share both read this field, and it becomes null when no
        // user was set.
        username = user?.username
        downloadPdf()
        setupProfile()
    }

    private fun closeDialog() {
        onCloseListener?.onClose()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The name is the lowercased username plus the epoch millis, so username "Ann" at
     * 1700000000000 gives "ann-1700000000000.pdf"; each call replaces pdfTask.
     */
    private fun downloadPdf() {
        pdfTask = PdfDownloader.create(
            this@GemsReceiveDialog.requireContext(),
            "${user?.username?.toLowerCase()}-${Date().time}.pdf", this
        )

    }

    private fun setupProfile() {
        val userInner = user

        // A null user makes userInner?.id null, which is not equal to 0L, so the explicit null
        // check is what routes that case to the else branch.
        if (userInner?.id != 0L && userInner != null) {
            Glide.with(requireContext())
                .load(ImageUrlHelper.preferred(userInner.profilePictureUrl, null))
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_user_avatar)
                        .error(R.drawable.placeholder_user_avatar)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ).into(

                    requireView().findViewById<CircleImageView>(
                        R.id.avatarCIV
                    )
                )
            view?.findViewById<TextView?>(R.id.nameTXT)?.text =
                userInner.username


            // Passes 300 and the user id to QrCodeGenerator and shows the returned bitmap.
            requireView().findViewById<ImageView>(R.id.barcodeIV).setImageBitmap(
                QrCodeGenerator.generate(
                    300,
                    userInner.id
                )
            )

        } else {
            StatusMessage.show(
                requireContext(), "User not found",
                StatusMessage.Type.FAILED
            )
            // Unlike closeDialog, this path does not notify onCloseListener.
            dismiss()
        }
    }


    private fun copyToClipboard() {
        ClipboardHelper.copy(
            requireContext(), "", username,
            getString(R.string.copy_clipboard_message)
        )
    }


    /**
     * Looks for the file by name in the public Downloads directory; if it is not there, nothing is
     * shared and no message is shown.
     */
    private fun openPdf(fileName: String) {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            fileName
        )

        AppLogger.log(TAG, "onFileDownloadCompleted : $fileName")
        if (file.exists()) {
            AppLogger.log(TAG, "absolute File : ${file.absolutePath}")


            // The authority comes from a string resource and must match the FileProvider declared
            // for the app, or getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                getString(R.string.file_authorities),
                file
            )

            val intent = ShareCompat.IntentBuilder
                .from(requireActivity())
                .setType("application/pdf")
                .setStream(uri)
                .setSubject("ACMEPAY")
                .setText(getString(R.string.wallet_qr_share_messge, user?.fullName ?: "", username))
                .intent
            // Lets the app picked in the chooser read the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            requireContext().startActivity(Intent.createChooser(intent, "Share"))
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the downloader stops calling back into a dialog that
        // is going away.
        pdfTask?.release()
        super.onDestroy()
    }

    private fun showPrintQr(
        print: Boolean
    ) {
        // user?.id is interpolated directly into the query string.
        val url =
            "https://www.acmepay.example/api/acmepay-wallet/print-qr.json?user_id=${user?.id}"

        // The email button passes true and the print button false, forwarded as isDownload.
        pdfTask?.download(
            url,
            isDownload = print
        )
    }

    interface OnCloseListener {
        fun onClose()
    }

    /**
     * The success message is shown whether or not the file is shared, and downloadPdf runs
     * afterwards so a later tap gets a new downloader with a fresh timestamped name.
     */
    override fun onDownloadComplete(fileName: String, open: Boolean) {
        if (open)
            openPdf(fileName)

        StatusMessage.show(
            requireContext(),
            getString(R.string.download_complete_message), StatusMessage.Type.SUCCESS
        )
        // Prepare a new downloader with a fresh file name for the next request
        downloadPdf()
    }
}

/*
 * Lets the user attach a photo, either by taking one with a camera app or by picking one from the
 * gallery, and reports the chosen file path to a PhotoAttachmentListener. showOptionPicker checks
 * the needed runtime permissions and then either launches a capture or a pick, or asks the
 * listener to request permission. The host activity must forward permission outcomes to
 * setupPermissionObserver and activity results to onActivityResult. The context must be an
 * AppCompatActivity, and the listener should be set before the picker is shown. mPhotoFile carries
 * the capture target from launch to result, and non-JPEG gallery images are re-encoded into a JPEG
 * copy before their path is sent.
 */
package com.belsarel.mall.ui.photo

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity.RESULT_OK
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import common.AppLogger
import common.PermissionResult

/**
 * **PhotoAttachmentManager**
 *
 * The [PhotoAttachmentManager] class is used to show the photo source picker, handle permission
 * results and provide the selected image path.
 *
 */
class PhotoAttachmentManager(private val context: Context) {

    /**
     * REQUEST_* codes go to startActivityForResult and are matched in onActivityResult, while
     * CAMERA_ID is compared with the request code of a permission result, so the host must request
     * camera permission with code 1; any other code is treated as gallery.
     */
    companion object {
        private val TAG = PhotoAttachmentManager::class.java.simpleName

        // PHOTO CAPTURE CONSTANTS
        const val REQUEST_TAKE_PHOTO = 1
        const val REQUEST_GALLERY_PHOTO = 2
        const val CAMERA_ID = 1
        const val GALLERY_ID = 2        
        /**
         * Combined with DATE_FORMAT to form the temp-file prefix in convertBitmapToJpg, for
         * example "IMG_" plus the day's date, to which createTempFile adds a random part and
         * ".jpg".
         */
        const val IMG_PREFIX = "IMG_"
        const val DATE_FORMAT = "yyyyMMdd"
        /**
         * Both extensions are checked case-sensitively in handleImageOnKitkat, so a path ending in
         * ".JPG" or ".png" is re-encoded.
         */
        const val JPG_EXTENSION = ".jpg"
        const val JPEG_EXTENSION = ".jpeg"
    }
    // CLASS PROPERTIES
    private var photoAttachmentListener: PhotoAttachmentListener? = null
    /**
     * Holds the capture target between launching the camera and onActivityResult; it is only ever
     * reassigned, so a camera result reports the most recently created file.
     */
    private var mPhotoFile:File?=null

    /** Set the listener to send back information to the caller */
    fun setAttachmentListener(photoAttachmentListener: PhotoAttachmentListener) {
        this.photoAttachmentListener = photoAttachmentListener
    }

    /**
     * Here we create the custom item list using an array of strings ("Take Photo", "Choose from Gallery",
     * "Cancel") and then show the dialog window.
     */
    fun showOptionPicker(){
        // The listener below matches the tapped item by this label text, so renaming an entry
        // means changing the comparison too; any other item just dismisses.
        val items = arrayOf<CharSequence>("Take Photo", "Choose from Gallery", "Cancel")
        // Create custom dialog box
        val alertDialogBuilder = AlertDialog.Builder(context)
        // Set the list of items that can be selected
        alertDialogBuilder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == "Take Photo") {
                // Launch CAMERA
                requestPermission()
            }
            else if (items[item] == "Choose from Gallery") {
                // Launch GALLERY
                requestPermission(false)
            }
            else {
                // CANCEL ACTION
                dialog.dismiss()
            }
        })
        // Show the dialog
        alertDialogBuilder.show()
    }

    /**
     * Launches straight away when permission is already held; otherwise the listener requests it
     * and the outcome returns through setupPermissionObserver, and with no listener set nothing
     * happens.
     */
    private fun requestPermission(isCamera:Boolean=true) {
        if (isCamera) {
            if (hasCameraPermission()) {
                takePicture()
                }
            else {
                // PERMISSION NOT GRANTED
                photoAttachmentListener?.requestCameraPermission()
                }
            }
        else {
            if (hasGalleryPermission()) {
                openGalleryForImage()
                }
            else {
                // PERMISSION NOT GRANTED
                photoAttachmentListener?.requestGalleryPermission()
            }
        }
    }

    /**
     * Gallery access needs both read and write storage permission, and the camera check adds
     * CAMERA on top of these.
     */
    private fun hasGalleryPermission(): Boolean {
        return appActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && appActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasCameraPermission(): Boolean {
        return appActivity().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && appActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && appActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    private fun takePicture() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no activity able to handle the capture intent, nothing is launched and the listener
        // is never called.
        if (takePictureIntent.resolveActivity(appActivity().packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            }
            catch (ex: IOException) {
                // If file creation fails, photoFile stays null and the capture is skipped without
                // notifying the listener.
                ex.printStackTrace()
            }

            if (photoFile != null) {
                // The let yields a null URI when no file authority is returned, and the intent is
                // still sent with that null output extra.
                val photoURI = ShopModuleApp.getFileAuthorities()?.let { FileProvider.getUriForFile(context, it, photoFile) }
                mPhotoFile=photoFile
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The result arrives at the host activity, which has to pass it to
                // onActivityResult below.
                appActivity().startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Pick the storage directory by SDK version
        val storageDir: File = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(appActivity().getExternalFilesDir(Environment.getExternalStorageState()), "/SHOPAPP/.tempFile")
        } else{
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        }
        if (!storageDir.isDirectory) {
            storageDir.mkdirs()
        }
        val image: File
        // createTempFile gives a fresh unique name each time, while from Android 11 on the fixed
        // name means every capture overwrites the same PROFILE_PHOTO_TEMP.jpeg.
        image = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File.createTempFile("PROFILE_PHOTO_TEMP", JPG_EXTENSION, storageDir)
        } else{
            File(storageDir,"${File.separator}PROFILE_PHOTO_TEMP$JPEG_EXTENSION")
        }
        mPhotoFile=image
        return image
    }

    private fun openGalleryForImage() {
        // The pick result comes back under REQUEST_GALLERY_PHOTO and is resolved in
        // handleImageOnKitkat.
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        appActivity().startActivityForResult(intent, REQUEST_GALLERY_PHOTO)
    }

    /**
     * On Granted, resumes whichever flow the request code names, so a grant for code 1 opens the
     * camera and any other code opens the gallery.
     */
    fun setupPermissionObserver(result: PermissionResult) {
        when (result) {
            is PermissionResult.Granted -> {
                Toast.makeText(context, "Granted", Toast.LENGTH_SHORT).show()
                if (result.requestCode == CAMERA_ID) takePicture() else openGalleryForImage()
            }
            is PermissionResult.Denied -> {
                Toast.makeText(context, "Denied", Toast.LENGTH_SHORT).show()
            }
            is PermissionResult.ShowRational -> {
                // permission denied, explain the user why your app needs them.
                val state = if (result.requestCode == CAMERA_ID) "Camera" else "Gallery"
                // The positive button asks the listener to request the same permission again, and
                // the negative button only dismisses.
                val alertDialog = AlertDialog.Builder(context)
                    .setMessage("We need permissions for $state")
                    .setTitle("Rational")
                    .setNegativeButton(context.getString(R.string.lykashop_cancel)) { dialog, which ->
                        dialog.dismiss()
                    }
                if(result.requestCode == CAMERA_ID) {
                    alertDialog.setPositiveButton(context.getString(R.string.lykashop_ok)) { dialog, which ->
                        photoAttachmentListener?.requestCameraPermission()
                    }.create().show()
                }
                else{
                    alertDialog.setPositiveButton(context.getString(R.string.lykashop_ok)) { dialog, which ->
                        photoAttachmentListener?.requestGalleryPermission()
                    }.create().show()
                }
            }
            is PermissionResult.PermanentlyDenied -> {
                // permission denied permanently by the user
                val cameraMessage = context.getString(R.string.lykashop_camera_permission_settings_message)
                val galleryMessage = context.getString(R.string.lykashop_cgallery_permission_settings_message)
                // For a permanent denial the listener only gets a message to show, pointing the
                // user to settings.
                if(result.requestCode ==CAMERA_ID)
                    photoAttachmentListener?.showSnackBar(cameraMessage)
                else
                    photoAttachmentListener?.showSnackBar(galleryMessage)
            }
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled capture, are ignored and the listener is
     * not called. For a capture, the returned intent is unused because the camera wrote to
     * mPhotoFile.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_TAKE_PHOTO -> {
                    if (mPhotoFile != null) {
                        val imagePath = mPhotoFile?.absolutePath
                        if (imagePath != null) {
                            photoAttachmentListener?.provideImagePath(imagePath)
                        }
                    }
                }
                REQUEST_GALLERY_PHOTO -> handleImageOnKitkat(data)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @SuppressLint("ObsoleteSdkInt")
    private fun handleImageOnKitkat(data: Intent?) {
        // A missing intent or URI ends here without any callback to the listener.
        if (data == null) return
        val uri = data.data ?: return
        var imagePath: String?=null
        //Check if the output is a Document URI or typical Gallery URI
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            if ("com.android.providers.media.documents" == uri.authority) {
                // Media document IDs have the form "image:42", so the part after the colon becomes
                // the selection "_id=42" against external images.
                val id = docId.split(":")[1]
                val selection = MediaStore.Images.Media._ID + "=" + id
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            }
            else if ("com.android.providers.downloads.documents" == uri.authority) {
                val downloadId = docId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId)
                    imagePath = getImagePath(contentUri, null)
                }
                else if (docId.startsWith("raw:")) {
                    imagePath = docId.removePrefix("raw:")
                }
            }
        }
        else {
            // Content URIs are queried and file URIs use their path; any other scheme leaves
            // imagePath null.
            when {
                "content".equals(uri.scheme, ignoreCase = true) -> {
                    imagePath = getImagePath(uri, null)
                }
                "file".equals(uri.scheme, ignoreCase = true) -> {
                    imagePath = uri.path
                }
            }
        }
        AppLogger.getInstance().log(TAG, "GalleryPath :: $imagePath")
        var imagePathToSend =imagePath
        // A null path skips re-encoding and is sent to the listener as null.
        if(imagePath!= null){
            // Non-JPEG images are re-encoded as JPEG before being sent
            if (!imagePath.endsWith(JPG_EXTENSION) && !imagePath.endsWith(
                    JPEG_EXTENSION
                )) {
                // For "/x/a.png" the bitmap is written as a JPEG copy and that copy's path is
                // sent; if decoding fails the listener receives null.
                val bitmap = BitmapFactory.decodeFile(imagePath)
                imagePathToSend = if (bitmap != null) convertBitmapToJpg(bitmap) else null
            }
        }
        photoAttachmentListener?.provideImagePath(imagePathToSend)
    }

    /**
     * Returns "/" when the URI is null, the query gives no cursor or there is no row. "/" then
     * fails to decode in handleImageOnKitkat, so the listener gets null.
     */
    private fun getImagePath(uri: Uri?, selection: String?): String {
        var path = "/"
        val cursor: Cursor? = if (uri != null) appActivity().contentResolver.query(uri, null, selection, null, null) else null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row's DATA column is read.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
            cursor.close()
        }
        return path
    }

    private fun appActivity():AppCompatActivity{
        // Throws ClassCastException if the context is not an AppCompatActivity, and every
        // permission check and launch goes through here.
        return context as AppCompatActivity
    }

    fun getTempFileDir(): File {
        // Same folder as the capture directory used below Android 11; it is returned without being
        // created.
        val storageDir = File(appActivity().getExternalFilesDir(Environment.getExternalStorageState()), "/SHOPAPP/.tempFile")
        return storageDir
    }

    fun convertBitmapToJpg(bitmap: Bitmap): String {
        // The date has day precision only, so uniqueness comes from createTempFile's random
        // suffix.
        val timeStamp = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date())
        if (!getTempFileDir().isDirectory) {
            getTempFileDir().mkdirs()
        }
        // An IOException here is outside the try block and propagates to the caller.
        val tempFile = File.createTempFile("$IMG_PREFIX$timeStamp", JPG_EXTENSION, getTempFileDir())

        try {
            val fOut = FileOutputStream(tempFile)
            // Compresses at maximum quality; a write failure is only logged, and the file's path
            // is still returned below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
        }
        catch (e: IOException) {
            AppLogger.getInstance().log(TAG, "IOException", e)
        }
        AppLogger.getInstance().log(TAG, "Converted BMP :: ${tempFile.absolutePath}")
        return tempFile.absolutePath
    }
}

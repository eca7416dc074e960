package com.belsarel.mall.ui.ordersummary

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.model.ErrorResponse
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.order.OrderListActivity
import com.belsarel.mall.ui.order.OrderListFragment
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderReturnRequestViewModel
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentListener
import com.belsarel.mall.ui.photo.PhotoAttachmentManager
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.getErrorMessage
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.upload.UploadState
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import java.io.File
import kotlinx.android.synthetic.main.lykamall_activity_order_ship_item.*
import o.ClassResolver
import o.LoadingDialog
import o.AppLogger as Logger
import common.PermissionManager as PermissionHelper
import common.PermissionResult
import o.TempFileCleaner

class OrderShipItemActivity : AppCompatActivity(), PhotoAttachmentListener,
    PhotoAttachmentAdapter.PhotoCallBackListener, PermissionHelper.PermissionObserver {

    companion object {
        val TAG = OrderItemDetailActivity::class.java.simpleName
        private lateinit var orderItem: OrderedProduct

        const val ORDER_SHIP_ITEM_RESULT = 201
        const val EXTRA_PROOF_SHIPMENT = "Proof_Shipment"

        // encoded data read by decode()
        @JvmField
        val ENCODED_STRINGS = byteArrayOf(89, -29, -50, 44, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
            23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
            -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
            -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
            43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
            -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
            42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
            -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
            -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
            -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        @JvmField
        val DECODE_OFFSET = 242

        /**
         * open activity
         */
        fun openActivity(context: AppCompatActivity, orderItem: OrderedProduct) {
            val intent = Intent(context, OrderShipItemActivity::class.java)
            // Kept in a static field rather than an intent extra, so it survives only while the
            // process lives, and every instance opened afterwards reads the item passed last.
            this.orderItem = orderItem
            // The result arrives in the caller's onActivityResult under ORDER_SHIP_ITEM_RESULT
            // (201).
            context.startActivityForResult(intent, ORDER_SHIP_ITEM_RESULT)
        }

        /**
         * rebuilds a string from ENCODED_STRINGS, each byte derived from the previous one
         */
        private fun decode(length: Int, seed: Int, start: Short): String {
            // Each output byte is the previous one minus the next table byte minus 5, so a single
            // table entry changes every character after it.
            var current = 101 - seed * 2
            // Output length is 180 minus length; for example, length 154 gives 26 bytes and length
            // 175 gives 5.
            val size = 180 - length
            var index = start + 4
            val table: ByteArray? = ENCODED_STRINGS
            val out = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                current = current + -index - 5
                index++
                position = -1
            }
            while (true) {
                position++
                out[position] = current.toByte()
                if (position == last) {
                    // ISO_8859_1 maps each byte to exactly one character, so the string length
                    // always equals size.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Table bytes are signed, so the running value can move up or down; toByte() keeps
                // only its low 8 bits.
                current = current + -table!![index] - 5
                index++
            }
        }
    }

    /*viewModel*/
    val viewModel: OrderReturnRequestViewModel by viewModels()

    /**
     * Counts finished uploads, successful or failed, so the submit step knows when every photo has
     * reported back.
     */
    private var uploadNetworkCount = 0
    /**
     * Holds only the URLs of successful uploads; failed uploads add nothing, so it can end up
     * shorter than the photo list.
     */
    private val mediaCDNUrlList = mutableListOf<String>()

    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter
    private lateinit var photoAttachmentManager: PhotoAttachmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // reflective lifecycle hook; class, arguments and context lookup are decoded at runtime
        var context: Context? = baseContext
        // The stored base context is used first; the reflective lookup runs only when it is
        // missing.
        if (context == null) {
            val seed = ENCODED_STRINGS[41]
            context = Class.forName(decode(154, seed.toInt(), (seed.toInt() or 0xb1).toShort()))
                .getMethod(decode(DECODE_OFFSET and 0x3af, ENCODED_STRINGS[105].toInt(), 204))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val hook: Any? = try {
                (ClassResolver.resolve(178 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    AndroidCharacter.getMirror('0') - 48, 25 - Color.blue(0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // The reflected call's own exception is rethrown instead of the invocation
                // wrapper, so callers see the real failure.
                throw e.cause ?: e
            }
            val first = ENCODED_STRINGS[188].toShort()
            val firstSeed = first.toByte()
            val firstArg = decode(first.toInt(), firstSeed.toInt(), firstSeed.toShort())
            val secondArg = decode(175, ENCODED_STRINGS[71].toInt(), 221)
            try {
                (ClassResolver.resolve(144 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.blue(0).toChar(),
                    33 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(hook, context, firstArg, secondArg, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Runs after the hook, so a failure there stops creation before any layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykamall_activity_order_ship_item)
        photoAttachmentManager = PhotoAttachmentManager(this@OrderShipItemActivity)
        photoAttachmentManager.setAttachmentListener(this@OrderShipItemActivity)
        setUpPhotoList()
        setListener()
        // observer
        shipItemObserver()
        // Both observers are registered here, before any upload can start, so no state change is
        // missed.
        uploadPhotoObserver()
        trackViewAppScreen(PurchasesScreen.PROOF_OF_RETURN_SHIPMENT)
    }

    /**
     * configuration of photo RecyclerView
     */
    private fun setUpPhotoList() {
        rv_photo.layoutManager = LinearLayoutManager(this@OrderShipItemActivity, LinearLayoutManager.HORIZONTAL, false)
        photoAttachmentAdapter = PhotoAttachmentAdapter(this@OrderShipItemActivity)
        rv_photo.adapter = photoAttachmentAdapter
        photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.ORDER_SHIP_ITEM)
    }

    /**
     * listener for back button, ship item button
     */
    private fun setListener() {
        // The button stays disabled until provideImagePath adds the first photo.
        btn_ship_item.disableClicked()
        iv_back.setOnClickListener { onBackPressed() }
        btn_ship_item.setOnClickListener {
            // The adapter is checked again at click time, so an empty list shows a prompt instead
            // of starting an upload.
            if (photoAttachmentAdapter.hasPhoto()) {
                uploadPhoto()
            } else {
                DialogManager.simpleDialog(this@OrderShipItemActivity,
                    getString(R.string.lykamall_return_proof_title),
                    getString(R.string.lykamall_return_proof_shipment_message),
                    positiveText = getString(R.string.lykashop_ok)) { }
            }
        }
    }

    private fun cleanMediaUpload() {
        // Both the counter and the URL list must be reset together; a leftover count from an
        // earlier attempt would trigger submission too early.
        uploadNetworkCount = 0
        if (mediaCDNUrlList.isNotEmpty()) {
            mediaCDNUrlList.clear()
        }
    }

    private fun uploadPhoto() {
        // Reset before each attempt, so a retry after a failure starts from zero.
        cleanMediaUpload()
        LoadingDialog.show(this@OrderShipItemActivity, "Uploading...", false, 0)
        if (photoAttachmentAdapter.hasPhoto()) {
            val photoList = photoAttachmentAdapter.getPhotos()
            for (photo in photoList) {
                // One upload is started per photo; the results come back asynchronously through
                // uploadPhotoLiveData.
                viewModel.doMediaUpload(File(photo.imagePath))
            }
        }
    }

    private fun submitShipmentAfterUpload() {
        // Submission waits until the number of finished uploads equals the number of photos; with
        // 3 photos it fires on the third callback, whichever order they arrive in.
        if (photoAttachmentAdapter.getPhotos().size == uploadNetworkCount) {
            Logger.getInstance().d(TAG, "mediaCDNUrlList " + mediaCDNUrlList.size)
            // If every upload failed, nothing is submitted and the loading dialog is dismissed.
            if (mediaCDNUrlList.isNotEmpty())
                submitProofOfShipment(mediaCDNUrlList)
            else {
                LoadingDialog.dismiss()
                cleanMediaUpload()
                DialogManager.simpleDialog(this@OrderShipItemActivity, getString(R.string.lykamall_error_occurred_title),
                    getString(R.string.lykashop_something_went_wrong_error),
                    positiveText = getString(R.string.lykashop_ok)) { }
            }
        }
    }

    private fun submitProofOfShipment(mediaCDNUrlList: List<String>) {
        Logger.getInstance().d(TAG, "submitProofOfShipment " + mediaCDNUrlList.size)
        // Only the shipment id is checked here, although orderItem.id is what is sent; a null id
        // is replaced by an empty string.
        if (orderItem.shipmentId.isNullOrEmpty()) {
            LoadingDialog.dismiss()
            cleanMediaUpload()
            DialogManager.simpleDialog(this@OrderShipItemActivity, getString(R.string.lykamall_error_occurred_title),
                getString(R.string.lykashop_something_went_wrong_error),
                positiveText = getString(R.string.lykashop_ok)) { }
        } else {
            viewModel.shipReturnItem(orderItem.id ?: "", mediaCDNUrlList)
        }
    }

    private fun uploadPhotoObserver() {
        viewModel.uploadPhotoLiveData.observe(this) { uploadState ->
            when (uploadState) {
                is UploadState.UploadSuccess -> {
                    // An empty CDN URL is not recorded, yet the upload still counts toward
                    // completion.
                    if (uploadState.mediaCDNUrl.isNotEmpty()) mediaCDNUrlList.add(uploadState.mediaCDNUrl)
                    // After the signed URL is obtained, the file bytes are sent through a second
                    // request.
                    viewModel.uploadPhoto(uploadState.file, uploadState.uploadSignedUrl)
                    // Incremented before the check, so the last callback is the one that triggers
                    // submission.
                    uploadNetworkCount++
                    submitShipmentAfterUpload()
                }
                is UploadState.UploadError -> {
                    // A failed upload still counts, so the batch can finish without this photo.
                    uploadNetworkCount++
                    submitShipmentAfterUpload()
                }
            }
        }
    }

    private fun shipItemObserver() {
        viewModel.shipReturnItemOutcome.observe(this) { outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    LoadingDialog.dismiss()
                    Logger.getInstance().d(TAG, "shipReturnItemOutcome:: ${outcome.data}")

                    // Set before the dialog, so the order list refreshes even if the user leaves
                    // without pressing OK.
                    OrderListFragment.setDoRefresh(true)
                    // The temporary photo files are deleted only after a successful submission;
                    // after a failure they remain for a retry.
                    TempFileCleaner.clear(this@OrderShipItemActivity, PhotoAttachmentManager(this@OrderShipItemActivity).getTempFileDir())
                    DialogManager.simpleDialog(this@OrderShipItemActivity, "", getString(R.string.lykamall_ship_item_dialog_desc),
                        positiveText = getString(R.string.lykamall_ship_item_dialog_ok)) {
                        OrderListActivity.openActivity(this@OrderShipItemActivity, true)
                        OrderListFragment.setDoRefresh(true)
                        finish()
                    }

                }

                is Outcome.Failure -> {
                    LoadingDialog.dismiss()
                    // Reset, so that pressing the button again uploads every photo afresh.
                    cleanMediaUpload()
                    Logger.getInstance().d(TAG, "ERROR shipReturnItemOutcome:: ${outcome.e.message}")
                    // Falls back to a generic message when the error carries no parsed response.
                    val errorResponse = outcome.e.getErrorResponse()
                        ?: ErrorResponse(message = getString(R.string.lykashop_something_went_wrong_error))
                    DialogManager.simpleDialog(this, getString(R.string.lykamall_error_occurred_title),
                        errorResponse.getErrorMessage(this@OrderShipItemActivity).toString(),
                        positiveText = getString(R.string.lykashop_ok)) { }
                }

                is Outcome.Progress -> LoadingDialog.show(this@OrderShipItemActivity, "Processing...", false, 0)
            }
        }
    }

    override fun selectImage() {
        photoAttachmentManager.showOptionPicker()
    }

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getApplicationContext(): Context? = super.getApplicationContext()

    override fun getResources(): Resources = super.getResources()

    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        permissionResultLiveData.observe(this) {
            photoAttachmentManager.setupPermissionObserver(it)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoAttachmentManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun requestCameraPermission() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Request code 1 marks camera requests and 2 marks gallery requests; results come back
        // through setupObserver.
        PermissionHelper.requestPermissions(this@OrderShipItemActivity, 1, *permissions)
    }

    override fun requestGalleryPermission() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        PermissionHelper.requestPermissions(this@OrderShipItemActivity, 2, *permissions)
    }

    override fun provideImagePath(imagePath: String?) {
        // A null path is ignored, so the button is enabled only when a photo is actually added.
        imagePath?.let {
            val photo = PhotoAttachmentModel(imagePath = it)
            photoAttachmentAdapter.addItemPhoto(photo)
            btn_ship_item.enableClicked()
        }
    }

    override fun showSnackBar(message: String) {
        val snackBar = Snackbar.make(rv_photo, message, Snackbar.LENGTH_LONG)
        // Opens this app's details page in system settings, where a permission that was denied can
        // be granted.
        snackBar.setAction("SETTINGS") {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        snackBar.show()
    }


    override fun onDelete() {
    }

    override fun onItemSelected(position: Int, imagePath: String) {
    }

    override fun attachBaseContext(context: Context?) {
        // reflective lifecycle hook; class and arguments are decoded at runtime
        val applicationContext: Context? = context?.applicationContext
        // The hook runs only when an application context is present; super.attachBaseContext is
        // always called afterward.
        if (applicationContext != null) {
            val hook: Any? = try {
                (ClassResolver.resolve(KeyEvent.getModifierMetaStateMask().toByte() + 179, Color.green(0).toChar(),
                    24 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = ENCODED_STRINGS[188].toShort()
            val firstSeed = first.toByte()
            val firstArg = decode(first.toInt(), firstSeed.toInt(), firstSeed.toShort())
            val secondArg = decode(175, ENCODED_STRINGS[71].toInt(), 221)
            try {
                (ClassResolver.resolve(-16777072 - Color.rgb(0, 0, 0), View.resolveSizeAndState(0, 0, 0).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 35) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(hook, applicationContext, firstArg, secondArg, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Called last, so a failing hook prevents the base context from being attached.
        super.attachBaseContext(context)
    }

    override fun onPause() {
        // reflective lifecycle hook; class and context lookup are decoded at runtime
        var context: Context? = baseContext
        if (context == null) {
            val seed = ENCODED_STRINGS[41]
            context = Class.forName(decode(154, seed.toInt(), (seed.toInt() or 0xb1).toShort()))
                .getMethod(decode(DECODE_OFFSET and 0x3af, ENCODED_STRINGS[105].toInt(), 204))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // With no context from either source, the hook is skipped and the normal pause still runs.
        if (context != null) {
            val hook: Any? = try {
                val classId = AndroidCharacter.getMirror('0').code + 130
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassResolver.resolve(classId, (1 - zoomControlsTimeout.compareTo(0L)).toChar(),
                    TextUtils.indexOf("", "", 0, 0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val classId = 144 - TextUtils.indexOf("", "")
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(classId,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                    TextUtils.lastIndexOf("", '0') + 35) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hook runs before the superclass pause, so an exception there skips super.onPause.
        super.onPause()
    }

    override fun onResume() {
        // reflective lifecycle hook; class and context lookup are decoded at runtime
        var context: Context? = baseContext
        if (context == null) {
            val seed = ENCODED_STRINGS[41]
            context = Class.forName(decode(154, seed.toInt(), (seed.toInt() or 0xb1).toShort()))
                .getMethod(decode(DECODE_OFFSET and 0x3af, ENCODED_STRINGS[105].toInt(), 204))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // The hook is skipped when no context is found; super.onResume still runs.
        if (context != null) {
            val hook: Any? = try {
                (ClassResolver.resolve(178 - TextUtils.indexOf("", "", 0, 0),
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                    TextUtils.getTrimmedLength("") + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(packedPositionForGroup.compareTo(0L) + 144,
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    34 - TextUtils.getTrimmedLength("")) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(hook, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Called after the hook, so an exception in the hook skips super.onResume.
        super.onResume()
    }

}

/*
 * Lets the user ask to return one or more delivered products. The screen shows the current product
 * and collects a reason, an item condition, a resolution, optional extra remarks and at least one
 * photo, then uploads the photos and sends the request. Products come in through the companion
 * list that openActivity fills; after each successful request the returned product is removed from
 * that list, until only one is left. A tap on the return button starts the uploads, and the upload
 * observer counts finished uploads; once the count matches the photos it submits with the
 * collected URLs, and the request observer handles the outcome. In attachBaseContext, onCreate,
 * onPause and onResume the activity also passes the application context to methods of classes
 * obtained at runtime through reflection, before calling the superclass.
 */
package com.belsarel.mall.ui.shipment_delivered

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.ImageFormat
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentListener
import com.belsarel.mall.ui.photo.PhotoAttachmentManager
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.ui.shipment_delivered.adapter.ProductReturnWithReasonAdapter
import com.belsarel.mall.ui.shipment_delivered.viewmodel.RequestForReturnViewModel
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.upload.UploadState
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLogger
import common.LoadingDialog
import common.FileUtil
import common.click
import java.io.File
import kotlinx.android.synthetic.main.lykashop_activity_order_status_delivered.*
import common.PermissionManager
import common.PermissionResult
import o.`MediaSessionCompat$MediaSessionImplBase$Command`

class RequestForReturnActivity : AppCompatActivity(),
    PhotoAttachmentAdapter.PhotoCallBackListener,
    PermissionManager.PermissionObserver,
    PhotoAttachmentListener,
    ProductReturnWithReasonAdapter.Interaction {

    /**
     * Counts upload results seen since the last cleanMediaUrl, successes and errors alike.
     * Submission waits until this equals the number of attached photos.
     */
    private var uploadNetworkCount = 0
    /**
     * Set while a return request is in flight, so submitReturnOrder sends at most one at a time.
     * Either outcome in requestReturnObserver clears it.
     */
    private var isLoading = false
    /**
     * Holds the CDN URLs of photos uploaded in the current attempt, which are sent as the
     * request's attachments. cleanMediaUrl empties it.
     */
    private val mediaCDNUrlList: MutableList<String> = mutableListOf()
    val viewModel: RequestForReturnViewModel by viewModels()
    private lateinit var photoAttachmentManager: PhotoAttachmentManager
    private lateinit var photoAttachmentAdapter: PhotoAttachmentAdapter
    private lateinit var productReturnWithReasonAdapter: ProductReturnWithReasonAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        // If baseContext is null, a class named by a string decoded from ENCODED_DATA is loaded,
        // and its static no-argument method, also named by a decoded string, supplies the Context.
        // Either way the result is then narrowed to the application context.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val data = ENCODED_DATA
            val holderClass = Class.forName(decodeString((-data[191]).toByte().toInt(), 154, data[5].toInt()))
            appContext = holderClass.getMethod(
                decodeString(data[11].toInt(), DECODE_BASE or 0x82, data[150].toInt())
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            // Hands the application context to a class resolved at runtime
            val hook = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    (ViewConfiguration.getTouchSlop() shr 8) + 178,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    25 - (Process.myPid() shr 22)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method, so the cause is
                // rethrown when there is one and the underlying error escapes onCreate instead of
                // the wrapper.
                throw e.cause ?: e
            }
            val data = ENCODED_DATA
            val seed = data[71].toInt()
            val offset = data[188].toInt()
            // Two strings are decoded from ENCODED_DATA using table bytes as seed and offsets.
            // They are passed, with a fixed int, to the second reflective call, whose receiver is
            // the object the first call returned.
            val token = decodeString(seed, offset, offset or 0xdd)
            val otherSeed = data[188].toInt()
            val otherToken = decodeString(otherSeed, otherSeed or 0xaf, data[188].toInt())
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (ViewConfiguration.getScrollBarSize() shr 8),
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    34 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(hook, appContext, token, otherToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective steps run before super.onCreate, so any exception they rethrow stops the
        // activity before its layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lykashop_activity_order_status_delivered)
        trackViewAppScreen(PurchasesScreen.REQUEST_FOR_RETURN_REASON)
        // Registers this activity as the manager's listener, so picked images, permission requests
        // and messages come back through the overrides below.
        photoAttachmentManager = PhotoAttachmentManager(this).also {
            it.setAttachmentListener(this)
        }
        // Order matters here: setListener calls enableAndDisableReturnButton, which reads both
        // adapters, so setUpPhotoList and setReturnProductList must run before it.
        setUpPhotoList()
        setReturnProductList()
        setListener()
        uploadPhotoObserver()
        requestReturnObserver()
        // The character counter is visible only while the remarks field has focus.
        additionalRemarksEditText.setOnFocusChangeListener { _, hasFocus ->
            remarksCharCounterTextView.isVisible = hasFocus
            remarksCharCounterTextView.text =
                getString(R.string.lykashop_order_review_char_ctr, 0)
        }
        additionalRemarksEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's own text rather than s, so the counter shows the length of
                // what the field actually holds.
                remarksCharCounterTextView.text =
                    getString(
                        R.string.lykashop_order_review_char_ctr,
                        additionalRemarksEditText.text.length
                    )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        additionalRemarksEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Keeps the remarks on one line: any newline, typed or pasted, is removed and the
            // cursor moves to the end. The setText call fires this watcher again, but the new text
            // has no newline, so the recursion stops after one pass. For example, "ab\ncd" becomes
            // "abcd" with the cursor at 4.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val newText = s.toString()
                if (newText.contains("\n")) {
                    additionalRemarksEditText.setText(newText.replace("\n", ""))
                    additionalRemarksEditText.setSelection(additionalRemarksEditText.text.toString().length)
                }
            }
        })
    }

    private fun setReturnProductList() {
        // The label's plural form is chosen by the number of products being returned, for example
        // one form for 1 and another for 3.
        selectedReturnLabelTextView.text = resources.getQuantityString(
            R.plurals.lykamall_you_have_selected_to_return_this_item_x,
            toReturnOrders.size
        )
        // Products scroll horizontally. The adapter reports taps on a product through
        // onItemReturnSelected.
        returnProductsRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        productReturnWithReasonAdapter = ProductReturnWithReasonAdapter(this)
        returnProductsRecyclerView.adapter = productReturnWithReasonAdapter
        setProductItem(toReturnOrders)
    }

    /**
     * Submits the list to the adapter, then selects the first ordered product id of the first
     * product in toReturnOrders and shows that product. If the ids are null, "" is selected. With
     * an empty list nothing is selected and the detail views stay as laid out.
     */
    private fun setProductItem(orderedProductList: MutableList<OrderedProduct>) {
        productReturnWithReasonAdapter.submitItem(orderedProductList)
        if (productReturnWithReasonAdapter.itemCount > 0) {
            val item = toReturnOrders.first()
            productReturnWithReasonAdapter.setSelected(item.orderedProductIds?.first() ?: "")
            displayOrderDetails(item)
        }
    }

    /**
     * Fills the detail panel for one product. rewardPointsTextView shows totalPrice as is, while
     * totalQuantityPriceTextView shows it multiplied by the quantity, with a null quantity counted
     * as 0. For example, 12.5 × 3 gives 37.5 before toTwoDecimal formats it.
     */
    private fun displayOrderDetails(item: OrderedProduct) {
        perItemPriceFlagImageView.loadFlag()
        totalPriceFlagImageView.loadFlag()
        orderedProductImageView.loadPhysicalImage(item.productImageDisplay)
        nameTextView.text = item.productName
        rewardPointsTextView.text = item.totalPrice.toTwoDecimal()
        quantityTextView.text = "${item.quantity}x"
        // The plural form is picked by the quantity (0 when it is null), and the quantity is also
        // the format argument.
        totalQuantityTextView.text = resources.getQuantityString(
            R.plurals.lykashop_total_items,
            item.quantity ?: 0,
            item.quantity
        )
        totalQuantityPriceTextView.text = (item.totalPrice * (item.quantity ?: 0)).toTwoDecimal()
        // The variation row is only made visible here. Options are joined with ", ", and null
        // option names become empty.
        if (!item.variationOptions.isNullOrEmpty()) {
            variationParentLinearLayout.isVisible = true
            variationNameTextView.text =
                item.variationOptions?.joinToString(", ") { it.optionName.orEmpty() } ?: ""
        }
    }

    private fun uploadPhotoObserver() {
        // Each UploadSuccess keeps its CDN URL, passes the file and signed URL to
        // viewModel.uploadPhoto, and counts as a finished upload; each UploadError only counts.
        // Both then check whether all uploads have reported. For example, 3 photos with 2
        // successes and 1 error bring the count to 3, so the request is sent with 2 URLs.
        viewModel.uploadPhotoLiveData.observe(this) { uploadState ->
            if (uploadState is UploadState.UploadSuccess) {
                mediaCDNUrlList.add(uploadState.mediaCDNUrl)
                viewModel.uploadPhoto(uploadState.file, uploadState.uploadSignedUrl)
                uploadNetworkCount++
                submitReturnOrderAfterUpload()
            } else if (uploadState is UploadState.UploadError) {
                uploadNetworkCount++
                submitReturnOrderAfterUpload()
            }
        }
    }


    private fun getReturnButtonText(): String {
        // The "and next" label is used while more than one product remains, since another product
        // follows this one.
        return if (productReturnWithReasonAdapter.itemCount > 1)
            getString(R.string.req_item_return_and_next)
        else
            getString(R.string.req_item_return)
    }

    /**
     * The button is enabled only when reason, condition and resolution are all non-blank and at
     * least one photo is attached; otherwise it is disabled and grey. The label is refreshed first
     * because the number of remaining products may have changed.
     */
    internal fun enableAndDisableReturnButton() {
        cancelOrderTextView.text = getReturnButtonText()
        if (isFieldEmpty() || !photoAttachmentAdapter.hasPhoto()) {
            cancelOrderTextView.disableClicked()
            cancelOrderTextView.setTextColor(ContextCompat.getColor(this, R.color.gray))
        } else {
            cancelOrderTextView.enableClicked()
            cancelOrderTextView.setTextColor(ContextCompat.getColor(this, R.color.red))
        }
    }

    private fun requestReturnObserver() {
        // Both outcomes reset the upload state, end loading and restore the button label. On
        // failure a toast is shown and the form stays filled, so the user can retry.
        viewModel.requestReturnOutcome.observe(this) { orderOutcome ->
            when (orderOutcome) {
                is Outcome.Success -> {
                    cleanMediaUrl()
                    isLoading = false
                    cancelOrderTextView.hideProgress(getReturnButtonText())
                    LoadingDialog.dismiss()
                    val response = orderOutcome.data
                    val product = response.results?.first()
                    // This is read before any removal, so it reflects the product count at the
                    // time the request was sent. With one product, OK on the dialog closes the
                    // screen.
                    val hasSingleItem = productReturnWithReasonAdapter.itemCount == 1
                    val okay = getString(if (hasSingleItem) R.string.lykashop_ok else R.string.lykashop_next)
                    if (!hasSingleItem) {
                        // Finds the product matching the first result's productId. For example,
                        // with [A, B, C] and a response for B the index is 1, which leaves [A, C]
                        // with A selected and shown, and the form cleared.
                        val removeIndex = toReturnOrders.indexOfFirst { it.productId == product?.productId }
                        productReturnWithReasonAdapter.removeSelected(removeIndex)
                        toReturnOrders.removeAt(removeIndex)
                        val item = toReturnOrders.first()
                        productReturnWithReasonAdapter.setSelected(item.orderedProductIds?.first() ?: "")
                        displayOrderDetails(item)
                        resetFields()
                    }
                    enableAndDisableReturnButton()
                    // Empties the directory returned by getTempFileDir of a new
                    // PhotoAttachmentManager.
                    FileUtil.clearDirectory(this, PhotoAttachmentManager(this).getTempFileDir())
                    DialogManager.simpleDialog(
                        context = this,
                        title = getString(R.string.lykamall_request_for_return_title),
                        msg = getString(R.string.lykamall_request_for_return_message),
                        positiveText = okay,
                        onClickCallback = { if (hasSingleItem) finish() }
                    )
                }
                is Outcome.Failure -> {
                    cleanMediaUrl()
                    AppLogger.getInstance().debug(TAG, "requestReturnOutcome Error : ${orderOutcome.e}")
                    isLoading = false
                    cancelOrderTextView.hideProgress(getReturnButtonText())
                    LoadingDialog.dismiss()
                    Toast.makeText(this, "Request item return failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Resets the per-attempt upload state. It is called before each upload round, on every request
     * outcome and when the user switches products, so URLs from an earlier attempt are not sent
     * with the next one.
     */
    private fun cleanMediaUrl() {
        uploadNetworkCount = 0
        if (mediaCDNUrlList.isNotEmpty()) mediaCDNUrlList.clear()
    }

    /**
     * Starts one upload per attached photo through doMediaUpload; the results arrive later in
     * uploadPhotoObserver. The loading dialog stays up until submitReturnOrderAfterUpload or the
     * request outcome dismisses it.
     */
    private fun uploadPhoto() {
        cleanMediaUrl()
        LoadingDialog.show(this, "Uploading...", false, 0)
        if (photoAttachmentAdapter.hasPhoto()) {
            photoAttachmentAdapter.getPhotos().forEach {
                viewModel.doMediaUpload(File(it.imagePath))
            }
        }
    }

    /**
     * Submits only after all uploads have reported. If every upload failed, the URL list is empty,
     * so nothing is sent and the loading dialog is dismissed.
     */
    private fun submitReturnOrderAfterUpload() {
        // Because this is an equality check, it passes only when the last result arrives. For
        // example, with 2 photos the first result leaves the count at 1, so only the second result
        // triggers submission.
        if (photoAttachmentAdapter.getPhotos().size == uploadNetworkCount) {
            AppLogger.getInstance().debug(TAG, "mediaCDNUrlList ${mediaCDNUrlList.size}")
            if (mediaCDNUrlList.isNotEmpty()) {
                LoadingDialog.setMessage("Processing...")
                submitReturnOrder(mediaCDNUrlList)
            } else {
                LoadingDialog.dismiss()
                Toast.makeText(this, "Request item return failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submitReturnOrder(attachmentUrl: MutableList<String>) {
        // While a request is in flight, a second call does nothing. The request body is built from
        // the texts currently shown for the selected product, and nothing is sent when the adapter
        // has no selection.
        if (!isLoading) {
            isLoading = true
            cancelOrderTextView.showProgress {
                progressColor = ContextCompat.getColor(this@RequestForReturnActivity, R.color.red)
            }
            if (productReturnWithReasonAdapter.hasSelected()) {
                val orderId =
                    productReturnWithReasonAdapter.getItemSelected()?.orderId ?: ""
                val orderedProductIds = productReturnWithReasonAdapter.getItemSelected()?.orderedProductIds
                    ?: emptyList()
                val remarks = remarksTextView.text.toString()
                val additionalRemarks = additionalRemarksEditText.text.toString()
                val condition = itemConditionTextView.text.toString()
                val resolution = resolutionTextView.text.toString()
                // isRefundRequest is true when the resolution text contains "Refund" in any letter
                // case, for example "refund only".
                val isRefund = resolutionTextView.text.contains("Refund", true)
                val orderRemarks = OrderRemarks(
                    remarks = remarks,
                    shippingCondition = condition,
                    shippingResolution = resolution,
                    attachments = attachmentUrl,
                    additionalRemarks = additionalRemarks,
                    isRefundRequest = isRefund
                )
                viewModel.requestReturnOrder(orderedProductIds, orderId, orderRemarks)
            }
        }
    }

    /**
     * The reason choices depend on the resolution already picked. When it equals
     * lykamall_item_resolution_opt1, pkg_delivered_opt7 is left out; with no resolution or any
     * other one, it is offered. getReturnResolutions limits resolutions the same way, so the two
     * picks stay consistent whichever is made first.
     */
    private fun getReturnRemarks(): List<String> {
        return if (resolutionTextView.text == getString(R.string.lykamall_item_resolution_opt1))
            listOf(
                getString(R.string.pkg_delivered_opt1),
                getString(R.string.pkg_delivered_opt2),
                getString(R.string.pkg_delivered_opt3),
                getString(R.string.pkg_delivered_opt4),
                getString(R.string.pkg_delivered_opt5),
                getString(R.string.pkg_delivered_opt6),
                getString(R.string.req_cancel_opt4)
            )
        else
            listOf(
                getString(R.string.pkg_delivered_opt1),
                getString(R.string.pkg_delivered_opt2),
                getString(R.string.pkg_delivered_opt3),
                getString(R.string.pkg_delivered_opt4),
                getString(R.string.pkg_delivered_opt5),
                getString(R.string.pkg_delivered_opt6),
                getString(R.string.pkg_delivered_opt7),
                getString(R.string.req_cancel_opt4)
            )
    }

    private fun getReturnItemConditions(): List<String> {
        return listOf(
            getString(R.string.lykamall_item_condition_opt1),
            getString(R.string.lykamall_item_condition_opt2),
            getString(R.string.lykamall_item_condition_opt3),
            getString(R.string.lykamall_item_condition_opt4)
        )
    }

    /**
     * The resolution choices follow the picked reason: pkg_delivered_opt7 allows only
     * resolution_opt2, req_cancel_opt4 allows both, and any other reason, including none, allows
     * only resolution_opt1.
     */
    private fun getReturnResolutions(): List<String> {
        return if (remarksTextView.text == getString(R.string.pkg_delivered_opt7))
            listOf(getString(R.string.lykamall_item_resolution_opt2))
        else if (remarksTextView.text == getString(R.string.req_cancel_opt4))
            listOf(
                getString(R.string.lykamall_item_resolution_opt1),
                getString(R.string.lykamall_item_resolution_opt2)
            )
        else
            listOf(getString(R.string.lykamall_item_resolution_opt1))
    }

    private fun setUpPhotoList() {
        photoRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The adapter calls back here for taps (onItemSelected), for adding (selectImage) and for
        // removal (onDelete).
        photoAttachmentAdapter = PhotoAttachmentAdapter(this)
        photoRecyclerView.adapter = photoAttachmentAdapter
        photoAttachmentAdapter.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_RETURN)
    }

    /**
     * Taps on an attached photo are ignored on this screen.
     */
    override fun onItemSelected(position: Int, imagePath: String) {}

    /**
     * Switching products shows the new product and clears the collected URLs and the counter. The
     * picked fields and attached photos are kept.
     */
    override fun onItemReturnSelected(position: Int, item: OrderedProduct) {
        displayOrderDetails(item)
        cleanMediaUrl()
    }

    override fun selectImage() {
        photoAttachmentManager.showOptionPicker()
    }

    /**
     * The button state is re-evaluated after a photo is removed, since the button needs at least
     * one photo.
     */
    override fun onDelete() {
        enableAndDisableReturnButton()
    }

    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        // Forwards each permission result to the attachment manager for as long as this activity's
        // lifecycle allows.
        permissionResultLiveData.observe(this, { result ->
            photoAttachmentManager.setupPermissionObserver(result)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards camera and gallery results to the manager, which can then report a path through
        // provideImagePath.
        photoAttachmentManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun requestCameraPermission() {
        // Request code 1 asks for camera and storage access; code 2 in requestGalleryPermission
        // asks for storage only. Results arrive through setupObserver.
        PermissionManager.requestPermissions(
            this,
            1,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun requestGalleryPermission() {
        PermissionManager.requestPermissions(
            this,
            2,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun provideImagePath(imagePath: String?) {
        // A null path adds no photo, but the button state is still refreshed.
        imagePath?.let { photoAttachmentAdapter.addItemPhoto(PhotoAttachmentModel(imagePath)) }
        enableAndDisableReturnButton()
    }

    override fun showSnackBar(message: String) {
        val snackBar = Snackbar.make(containerAdapterFrameLayout, message, Snackbar.LENGTH_LONG)
        // The SETTINGS action opens this app's system details page, addressed by a package: URI
        // built from packageName.
        snackBar.setAction("SETTINGS") {
            Intent().also { intent ->
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
        snackBar.show()
    }

    /**
     * Returns true when any of the three picked values is blank. The free-text remarks are
     * optional.
     */
    private fun isFieldEmpty(): Boolean {
        return remarksTextView.text.toString().isBlank() ||
                itemConditionTextView.text.toString().isBlank() ||
                resolutionTextView.text.toString().isBlank()
    }

    /**
     * Prepares the form for the next product: each picker returns to its initial button, and the
     * chosen texts and photos are cleared. The additional remarks text is kept.
     */
    private fun resetFields() {
        remarksButtonTextView.isVisible = true
        remarksParentLinearLayout.isVisible = false
        remarksTextView.text = ""

        conditionButtonLinearLayout.isVisible = true
        itemConditionParentLinearLayout.isVisible = false
        itemConditionTextView.text = ""

        resolutionButtonLinearLayout.isVisible = true
        resolutionParentLinearLayout.isVisible = false
        resolutionTextView.text = ""

        photoAttachmentAdapter.clearPhoto()
    }

    /**
     * Each picker has two entry points. The initial button swaps itself for the filled row on
     * selection; the filled row only replaces the text. Every selection re-evaluates the return
     * button.
     */
    private fun setListener() {
        enableAndDisableReturnButton()
        cancelOrderTextView.click {
            // Tapping return only starts the photo uploads; the request itself is sent after every
            // upload has reported.
            uploadPhoto()
        }
        backImageView.click {
            onBackPressed()
        }

        remarksButtonTextView.click {
            RemarksBottomSheetDialog.newInstance(
                title = getString(R.string.select_reason_refund_title),
                reasonList = getReturnRemarks(),
                callBack = object : RemarksBottomSheetDialog.RemarkCallback {
                    override fun onRemarkSelected(remark: String) {
                        remarksButtonTextView.isVisible = false
                        remarksParentLinearLayout.isVisible = true
                        remarksTextView.text = remark
                        enableAndDisableReturnButton()
                    }
                }
            ).show(supportFragmentManager, RemarksBottomSheetDialog.TAG)
        }

        remarksParentLinearLayout.click {
            RemarksBottomSheetDialog.newInstance(
                title = getString(R.string.select_reason_refund_title),
                reasonList = getReturnRemarks(),
                callBack = object : RemarksBottomSheetDialog.RemarkCallback {
                    override fun onRemarkSelected(remark: String) {
                        remarksTextView.text = remark
                        enableAndDisableReturnButton()
                    }
                }
            ).show(supportFragmentManager, RemarksBottomSheetDialog.TAG)
        }

        conditionButtonLinearLayout.click {
            RemarksBottomSheetDialog.newInstance(
                title = getString(R.string.lykamall_select_item_condition_title),
                reasonList = getReturnItemConditions(),
                callBack = object : RemarksBottomSheetDialog.RemarkCallback {
                    override fun onRemarkSelected(remark: String) {
                        conditionButtonLinearLayout.isVisible = false
                        itemConditionParentLinearLayout.isVisible = true
                        itemConditionTextView.text = remark
                        enableAndDisableReturnButton()
                    }
                }
            ).show(supportFragmentManager, RemarksBottomSheetDialog.TAG)
        }

        itemConditionParentLinearLayout.click {
            RemarksBottomSheetDialog.newInstance(
                title = getString(R.string.lykamall_select_item_condition_title),
                reasonList = getReturnItemConditions(),
                callBack = object : RemarksBottomSheetDialog.RemarkCallback {
                    override fun onRemarkSelected(remark: String) {
                        itemConditionTextView.text = remark
                        enableAndDisableReturnButton()
                    }
                }
            ).show(supportFragmentManager, RemarksBottomSheetDialog.TAG)
        }

        resolutionButtonLinearLayout.click {
            RemarksBottomSheetDialog.newInstance(
                title = getString(R.string.lykamall_select_resolution_title),
                reasonList = getReturnResolutions(),
                callBack = object : RemarksBottomSheetDialog.RemarkCallback {
                    override fun onRemarkSelected(remark: String) {
                        resolutionButtonLinearLayout.isVisible = false
                        resolutionParentLinearLayout.isVisible = true
                        resolutionTextView.text = remark
                        enableAndDisableReturnButton()
                    }
                }
            ).show(supportFragmentManager, RemarksBottomSheetDialog.TAG)
        }

        resolutionParentLinearLayout.click {
            RemarksBottomSheetDialog.newInstance(
                title = getString(R.string.lykamall_select_resolution_title),
                reasonList = getReturnResolutions(),
                callBack = object : RemarksBottomSheetDialog.RemarkCallback {
                    override fun onRemarkSelected(remark: String) {
                        resolutionTextView.text = remark
                        enableAndDisableReturnButton()
                    }
                }
            ).show(supportFragmentManager, RemarksBottomSheetDialog.TAG)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Uses newBase's application context; a null newBase skips both reflective calls. The
        // calls run before super.attachBaseContext, with exceptions unwrapped as in onCreate.
        val appContext: Context? = if (newBase != null) newBase.applicationContext else newBase
        if (appContext != null) {
            // Hands the application context to a class resolved at runtime
            val hook = try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    View.MeasureSpec.getSize(0) + 178,
                    (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The same two decoded strings and fixed int as in onCreate are passed here.
            val data = ENCODED_DATA
            val seed = data[71].toInt()
            val offset = data[188].toInt()
            val token = decodeString(seed, offset, offset or 0xdd)
            val otherSeed = data[188].toInt()
            val otherToken = decodeString(otherSeed, otherSeed or 0xaf, data[188].toInt())
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    143 - TextUtils.lastIndexOf("", '0', 0, 0),
                    Gravity.getAbsoluteGravity(0, 0).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 34
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(hook, appContext, token, otherToken, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These overrides only delegate to super. getBaseContext is declared nullable, which lets the
     * lifecycle methods test baseContext for null.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        // As in onCreate, this finds the application context, with the same fallback when
        // baseContext is null.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val data = ENCODED_DATA
            val holderClass = Class.forName(decodeString((-data[191]).toByte().toInt(), 154, data[5].toInt()))
            appContext = holderClass.getMethod(
                decodeString(data[11].toInt(), DECODE_BASE or 0x82, data[150].toInt())
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val hook = try {
                val first = 177 - ImageFormat.getBitsPerPixel(0)
                val threadTime = SystemClock.currentThreadTimeMillis()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    first,
                    (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                    25 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Passes only the application context to a reflective method named value on the first
            // call's result, before super.onPause; no decoded strings are used.
            try {
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    144 - (Process.myPid() shr 22),
                    TextUtils.getTrimmedLength("").toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 34
                ) as Class<*>).getMethod("value", Context::class.java).invoke(hook, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    override fun onResume() {
        // Follows the same pattern as onPause. The second call is a ClientTransaction method that
        // takes only the Context, and it runs before super.onResume.
        var appContext: Context? = baseContext
        if (appContext == null) {
            val data = ENCODED_DATA
            val holderClass = Class.forName(decodeString((-data[191]).toByte().toInt(), 154, data[5].toInt()))
            appContext = holderClass.getMethod(
                decodeString(data[11].toInt(), DECODE_BASE or 0x82, data[150].toInt())
            ).invoke(null) as Context?
        }
        if (appContext != null) {
            appContext = appContext.applicationContext
        }
        if (appContext != null) {
            val hook = try {
                val elapsed = SystemClock.elapsedRealtime()
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    179 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1),
                    KeyEvent.keyCodeFromString("").toChar(),
                    TextUtils.getCapsMode("", 0, 0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val first = 144 - (ViewConfiguration.getTouchSlop() shr 8)
                val second = TextUtils.getOffsetAfter("", 0).toChar()
                val complex = TypedValue.complexToFloat(0)
                (`MediaSessionCompat$MediaSessionImplBase$Command`.value(
                    first,
                    second,
                    34 - (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(hook, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    companion object {
        /**
         * A byte table that decodeString reads, and from which the lifecycle methods take seed and
         * offset values. JvmField exposes it as a plain static field.
         */
        @JvmField
        val ENCODED_DATA = byteArrayOf(
            63, -94, -74, -50, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8
        )

        /**
         * ORed into a lengthOffset argument in the baseContext fallback.
         */
        const val DECODE_BASE = 32

        val TAG: String = RequestForReturnActivity::class.java.simpleName

        /**
         * A process-wide list of the products still to return. openActivity fills it before
         * launch, and the success path removes returned products. Because it lives in the
         * companion, it outlasts the activity until the next openActivity replaces its contents.
         */
        var toReturnOrders: MutableList<OrderedProduct> = mutableListOf()

        fun openActivity(
            context: Context,
            orderedProductsList: List<OrderedProduct>,
        ) {
            // The list is cleared before copying, so the new screen starts from exactly the given
            // products. Starting the activity without this leaves whatever an earlier launch put
            // in the list.
            toReturnOrders.clear()
            toReturnOrders.addAll(orderedProductsList)
            context.startActivity(Intent(context, RequestForReturnActivity::class.java))
        }

        // Rebuilds a string from ENCODED_DATA; each byte is derived from the previous one
        private fun decodeString(seed: Int, lengthOffset: Int, indexOffset: Int): String {
            val data = ENCODED_DATA
            // The first output byte is seed*2+57 (seed 10 gives 77), and the length is 180 -
            // lengthOffset, so a lengthOffset of 170 yields 10 bytes. Reading starts at 225 -
            // indexOffset and advances once per later byte, so that range must stay inside
            // ENCODED_DATA.
            var value = seed * 2 + 57
            val length = 180 - lengthOffset
            var index = 225 - indexOffset
            val out = ByteArray(length)
            var position = 0
            // The first byte is written before the loop, so the length must be at least 1. A
            // negative length makes ByteArray throw, and a length of 0 makes this write throw.
            out[position++] = value.toByte()
            while (position != length) {
                // The running value stays an Int and keeps accumulating; only the stored copy is
                // truncated by toByte.
                value = value - data[index] - 5
                index++
                out[position++] = value.toByte()
            }
            // ISO-8859-1 maps each byte to one character, so the string has exactly length
            // characters.
            return String(out, Charsets.ISO_8859_1)
        }
    }
}

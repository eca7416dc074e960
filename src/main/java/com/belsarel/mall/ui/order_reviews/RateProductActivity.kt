/*
 * Shows a screen where a user rates a bought product with one to five stars, a written remark,
 * suggested remark tags that change with the star count, an anonymous switch and optional photos.
 * Product details arrive as intent extras put in by openActivity, while the order type is kept in
 * a companion field that openActivity sets before it starts the activity. Submitting with photos
 * starts one upload per photo through the view model, and each result arriving on
 * uploadPhotoLiveData is counted. Once every photo has reported, the review is sent with the media
 * URLs collected so far. The review outcome on orderReviewLiveData closes the loading dialog,
 * marks the matching order detail screen for refresh, and finishes the screen on success;
 * attachBaseContext, onCreate, onResume and onPause also make reflective calls into runtime
 * classes, passing the application context.
 */
package com.belsarel.mall.ui.order_reviews

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.ui.checkout.ShopAnnocementBannerData
import com.belsarel.mall.ui.grocery.order.GroceryOrderItemDetailActivity
import com.belsarel.mall.ui.order_reviews.adapter.ReviewSuggestedRemarksAdapter
import com.belsarel.mall.ui.order_reviews.viewmodel.RateProductViewModel
import com.belsarel.mall.ui.ordersummary.OrderItemDetailActivity
import com.belsarel.mall.ui.photo.PhotoAttachmentAdapter
import com.belsarel.mall.ui.photo.PhotoAttachmentListener
import com.belsarel.mall.ui.photo.PhotoAttachmentManager
import com.belsarel.mall.ui.photo.PhotoAttachmentModel
import com.belsarel.mall.ui.photo.PhotoAttachmentType
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.upload.UploadState
import com.belsarel.mall.util.viewappscreen.GroceryScreen
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import kotlinx.android.synthetic.main.activity_rate_product.*
import java.io.File
import common.PermissionManager
import common.PermissionResult
import o.`MediaSessionCompat$MediaSessionImplBase$Command`
import o.CustomToast
import o.LoadingDialog
import o.TempFileHelper

/**
 * Acts as the callback target for the photo adapter, the permission manager and the photo
 * attachment manager, so picking, permission and image-path events all come back to this activity.
 */
class RateProductActivity:
    AppCompatActivity(),
    PhotoAttachmentAdapter.PhotoCallBackListener,
    PermissionManager.PermissionObserver,
    PhotoAttachmentListener {

    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes and its
     * LiveData can be observed with the activity as owner.
     */
    private val viewModel: RateProductViewModel by viewModels()

    private var adapter: ReviewSuggestedRemarksAdapter? = null
    private var photoAttachmentAdapter: PhotoAttachmentAdapter? = null
    private var photoAttachmentManager: PhotoAttachmentManager? = null

    /**
     * Counts photo uploads that have reported back, whether they succeeded or failed;
     * submitRatingAfterUpload compares it with the photo count to tell when every upload is done.
     */
    private var uploadNetworkCount = 0

    /**
     * Mirrors the whole-star value of the rating bar; it starts at 5, so the first suggestions
     * shown are the last list.
     */
    private var currentRating = 5
    /**
     * Five lists indexed by star count minus one, so rating 1 reads index 0 and rating 5 reads
     * index 4; currentRating must stay within 1..5 for the lookup to hold.
     */
    private val suggestedRemark: MutableList<MutableList<String>> = mutableListOf(
        mutableListOf(
            "Wrong item received",
            "Damaged / Defective item",
            "Item different from picture",
            "Did not receive item",
            "Rude seller",
            "Damaged packaging",
            "Item shipped very late",
            "Will not order again"
        ),
        mutableListOf(
            "Poor Quality",
            "Seller not responsive",
            "Poor packaging",
            "Item shipped late",
            "Will not order again"
        ),
        mutableListOf(
            "Ok quality",
            "Responsive seller",
            "Standard packaging",
            "Item shipped on-time",
            "Will not order again"
        ),
        mutableListOf(
            "Good quality",
            "Accommodation seller",
            "Well-packaged",
            "Item shipped quickly",
            "Will order again"
        ),
        mutableListOf(
            "Excellent quality",
            "Very accommodating seller",
            "Well-packaged",
            "Item shipped immediately",
            "Will order again"
        )
    )

    /**
     * Read from the current intent on every access; a missing extra gives an empty string.
     */
    private val productId: String
        get() = intent?.getStringExtra(PRODUCT_ID).orEmpty()

    private val productName: String
        get() = intent?.getStringExtra(PRODUCT_NAME).orEmpty()

    /**
     * A missing image extra falls back to "/" rather than an empty string before it is passed to
     * Glide.
     */
    private val productImage: String
        get() = intent?.getStringExtra(PRODUCT_IMAGE) ?: "/"

    /**
     * False both when the extra is absent and when there is no intent.
     */
    private val toReward: Boolean
        get() = intent?.getBooleanExtra(TO_REWARD, false) ?: false

    private val orderReferenceNumber: String
        get() = intent?.getStringExtra(ORDER_REFERENCE).orEmpty()

    /**
     * Collects the CDN URL of each successful upload in arrival order; submitRatingAfterUpload
     * passes them as the review attachments.
     */
    private val mediaCDNUrlList = mutableListOf<String>()

    /**
     * Runs the reflective setup with the application context before the base context is attached;
     * it is skipped when newBase or its application context is null.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.applicationContext?.let { runRuntimeSetup(it) }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Repeats the reflective setup before super.onCreate, using whatever context
        // resolveRuntimeContext finds.
        resolveRuntimeContext()?.let { runRuntimeSetup(it) }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_product)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The toolbar must be set as the support action bar before setUpToolbar, which works
        // through supportActionBar.
        setSupportActionBar(toolbar)
        setUpToolbar("Rate Product")

        // Created and given this activity as listener before any picker can open, so chosen images
        // reach provideImagePath.
        photoAttachmentManager = PhotoAttachmentManager(this)
        photoAttachmentManager?.setAttachmentListener(this)

        // Observers are registered first, and setUpSuggested creates the remarks adapter that the
        // rating listener later refills.
        setListeners()
        setUpSuggested()
        displayBasicData()
        setAnonymous()
        setRatingBar()
        displayBanner()

        // The review reward is requested only when the caller passed TO_REWARD as true.
        if (toReward) {
            viewModel.getReviewReward()
        }

        // Until this runs photoAttachmentAdapter is null, and submitRating then treats the review
        // as having no photos.
        setUpPhotoList()

        // Screen views are tracked only for the two purchase order types; other types are not
        // tracked.
        when (orderType) {
            RateUtils.OrderType.MALL_PURCHASES_ORDER -> {
                this.trackViewAppScreen(PurchasesScreen.CREATE_PRODUCT_REVIEW)
            }
            RateUtils.OrderType.GROCERY_PURCHASES_ORDER -> {
                this.trackViewAppScreen(GroceryScreen.CREATE_PRODUCT_REVIEW)
            }
            else -> {}
        }
    }

    override fun onResume() {
        // Before super.onResume, calls a method on the runtime instance with the resolved context,
        // and only when a context could be found.
        resolveRuntimeContext()?.let { context ->
            val instance = runtimeInstance()
            unwrapInvocation {
                runtimeClass(144, 34)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(instance, context)
            }
        }
        super.onResume()
    }

    /** Context handed to the runtime classes; falls back to a reflective lookup before a base context exists. */
    private fun resolveRuntimeContext(): Context? {
        // Falls back to a static no-argument method on a class found by name only when no base
        // context is attached yet.
        var context: Context? = baseContext
        if (context == null) {
            val holderClass = Class.forName(
                decodeString(179, STRING_DATA[11].toInt(), (-STRING_DATA[191]).toByte())
            )
            context = holderClass.getMethod(
                decodeString(204, STRING_DATA[164].toInt(), STRING_DATA[11])
            ).invoke(null) as Context?
        }
        // Returns the application context, or null when neither lookup gives a context.
        return context?.applicationContext
    }

    /**
     * Each call site passes a fixed start and length pair, and the value returned for it is cast
     * to Class.
     */
    private fun runtimeClass(start: Int, length: Int): Class<*> =
        `MediaSessionCompat$MediaSessionImplBase$Command`.value(start, '\u0000', length) as Class<*>

    /**
     * Calls a static no-argument method on one runtime class to get the receiver object used by
     * the other reflective calls.
     */
    private fun runtimeInstance(): Any? = unwrapInvocation {
        runtimeClass(178, 25).getMethod("ClientTransaction").invoke(null)
    }

    private fun runRuntimeSetup(context: Context) {
        val instance = runtimeInstance()
        // One table byte serves as the start, the length source and part of the seed of the two
        // strings decoded below.
        val dataKey = STRING_DATA[188].toShort()
        val firstArgument = decodeString(
            dataKey.toInt(),
            (dataKey.toInt() or 0xaf).toShort().toInt(),
            STRING_DATA[71]
        )
        val secondArgument = decodeString(221, dataKey.toInt(), dataKey.toByte())
        // The decoded strings and the fixed int are passed as arguments to a four-parameter method
        // on the runtime instance, with the context first.
        unwrapInvocation {
            runtimeClass(144, 34)
                .getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
                .invoke(instance, context, firstArgument, secondArgument, -1320984155)
        }
    }

    /** Rethrows the cause of a failed reflective call instead of its wrapper. */
    private inline fun <T> unwrapInvocation(block: () -> T): T =
        try {
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // catching here lets the real cause reach the caller.
            block()
        } catch (e: Throwable) {
            // A throwable without a cause, such as a failed method lookup, is rethrown unchanged.
            throw e.cause ?: e
        }

    private fun setUpToolbar(
        title: String,
        showBackBtn: Boolean = true
    ) {
        supportActionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(showBackBtn)
            setDisplayShowHomeEnabled(showBackBtn)
        }

        // The navigation icon appears once home-as-up is enabled above, so the white SRC_ATOP tint
        // has to come after that call.
        toolbar?.navigationIcon?.let {
            it.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the menu that holds the submit item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.lykashop_menu_rate_product, menu)
        return true
    }

    /**
     * Both handled items still go on to super, and its return value is what the menu system
     * receives.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            /** Back Arrow Click or Cancel Icon Click */
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_item_submit -> {
                submitRating()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun displayBasicData() {
        // Shows the same logo while the image loads and when loading fails.
        Glide.with(this)
            .load(productImage)
            .fitCenter()
            .placeholder(R.drawable.logo_blue_new)
            .error(R.drawable.logo_blue_new)
            .into(iv_product)

        tv_product_name.text = productName

        // The character counter is visible only while the remark field has focus.
        et_remark?.setOnFocusChangeListener { view, hasFocus ->
            tv_review_char_ctr.isVisible = hasFocus
            tv_review_char_ctr.text = getString(R.string.lykashop_order_review_char_ctr, 0)
        }

        // Refreshes the counter after each edit from the field's full current length.
        et_remark?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_review_char_ctr.text = getString(R.string.lykashop_order_review_char_ctr, et_remark.text.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Keeps the remark on a single line: "ab\ncd" becomes "abcd" with the cursor at 4. The
        // setText call fires this watcher again, but the new text has no newline, so it stops
        // after one pass.
        et_remark?.addTextChangedListener(object: TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                s?.toString()?.let { strString ->
                    if (strString.contains("\n")) {
                        val strTxt = strString.replace("\n", "")
                        et_remark?.setText(strTxt)
                        et_remark?.setSelection(et_remark?.text.toString().length)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

    }

    /**
     * Shows the suggested remarks as a horizontal list, first filled for the starting rating of 5.
     */
    private fun setUpSuggested() {
        adapter = ReviewSuggestedRemarksAdapter(this)
        rv_suggested?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        rv_suggested?.adapter = adapter
        adapter?.insertData(suggestedRemark[currentRating - 1])
    }

    private fun setRatingBar() {
        // The rating arrives as a float and toInt truncates it, so 3.5 counts as 3. The list is
        // refilled and scrolled to its start only when the whole-star value changes.
        rating_bar?.setOnRatingChangeListener { _, rating, _ ->

            if (currentRating != rating.toInt()) {

                currentRating = rating.toInt()
                adapter?.insertData(suggestedRemark[currentRating - 1])
                rv_suggested.scrollToPosition(0)
            }
        }
    }

    private fun setAnonymous() {
        // Turning anonymous on shows the masked name; the call below shows the full name at start.
        sw_anonymous?.setOnCheckedChangeListener { _, isChecked ->
            anonymousHint(!isChecked)
        }

        anonymousHint(true)
    }

    /**
     * Fills the anonymous hint with either the full username or a masked form.
     */
    private fun anonymousHint(showFullUsername: Boolean) {

        var _username = ShopModuleApp.getUsername()

        if (!showFullUsername && _username.isNotEmpty()) {
            // Keeps only the first and last characters, so "maria" becomes "m*****a" and a
            // one-letter name "a" becomes "a*****a"; an empty name is left as it is.
            _username = _username.first() + "*****" + _username.last()
        }

        tv_anonymous_hint.text = getString(R.string.lykashop_order_review_anonymous_hint, _username)

    }

    /**
     * An empty remark stops submission: it shows an error toast, focuses the field and forces the
     * keyboard open, with no loading dialog. Otherwise the dialog stays up until an observer
     * dismisses it.
     */
    private fun submitRating() {

        if (et_remark?.text.isNullOrEmpty()) {
            CustomToast.showToast(this, "Your feedback is required", CustomToast.ToastType.FAILED)
            et_remark?.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
        else {

            LoadingDialog.show(this, "Uploading...", false, 0)

            // With photos, one upload starts per photo and the review is sent later from the
            // upload observer; without photos it is sent right away.
            if (photoAttachmentAdapter?.hasPhoto() == true) {

                photoAttachmentAdapter
                    ?.getPhotos()
                    ?.forEach {
                        viewModel.doMediaUpload(File(it.imagePath))
                    }
            }
            else {
                submitRatingReview()
            }
        }
    }

    /**
     * Gathers the current form state into one submitRating call; the no-photo path uses the empty
     * default for attachments.
     */
    private fun submitRatingReview(
        attachmentUrl: List<String> = emptyList()
    ) {

        viewModel.submitRating(
            orderType = orderType,
            userId = ShopModuleApp.getUserRealId(),
            username = ShopModuleApp.getUsername(),
            orderReferenceNumber = orderReferenceNumber,
            productId = productId,
            rating = rating_bar.getRating().toDouble(),
            remarks = et_remark?.text.toString(),
            tags = adapter?.getSelectedItem() ?: mutableListOf(),
            isAnonymous = sw_anonymous.isChecked,
            reward = toReward,
            attachmentUrls = attachmentUrl
        )
    }

    /**
     * Acts only once the number of reported uploads equals the number of photos. With 3 photos
     * nothing happens after 2 reports; on the third, the review is sent if at least one URL was
     * collected, even if some uploads failed.
     */
    private fun submitRatingAfterUpload() {
        val isPhotoAvailable = photoAttachmentAdapter?.getPhotos() != null

        if (isPhotoAvailable && photoAttachmentAdapter?.getPhotos()?.size == uploadNetworkCount && mediaCDNUrlList.isNotEmpty()) {
            submitRatingReview(mediaCDNUrlList)
        } else if (isPhotoAvailable && photoAttachmentAdapter?.getPhotos()?.size == uploadNetworkCount) {
            // Every upload failed: the dialog is dismissed so the user can retry.
            LoadingDialog.dismiss()
            // Reached only when all uploads reported and none gave a URL.
            CustomToast.showToast(this, "Review failed", CustomToast.ToastType.FAILED)
        }
    }

    override fun onPause() {
        // Before the keyboard is hidden and super.onPause runs, calls a method on the runtime
        // instance with the resolved context.
        resolveRuntimeContext()?.let { context ->
            val instance = runtimeInstance()
            unwrapInvocation {
                runtimeClass(144, 34)
                    .getMethod("value", Context::class.java)
                    .invoke(instance, context)
            }
        }
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard using the remark field's window token so it does not stay open over
        // the next screen.
        imm.hideSoftInputFromWindow(et_remark.windowToken, 0)
        super.onPause()
    }

    private fun setListeners() {
        // Handles the outcome of the review submission started by submitRatingReview.
        viewModel.orderReviewLiveData.observe( this, Observer {
            when (it) {
                is Outcome.Success -> {
                    LoadingDialog.dismiss()

                    // Sets a refresh flag on the detail screen that matches the order type; the
                    // review list type also refreshes the mall order detail screen.
                    when (orderType) {
                        RateUtils.OrderType.MALL_PURCHASES_ORDER -> {
                            OrderItemDetailActivity.doRefresh = true
                        }
                        RateUtils.OrderType.GROCERY_PURCHASES_ORDER -> {
                            GroceryOrderItemDetailActivity.setDoRefresh(true)
                        }
                        RateUtils.OrderType.MALL_ORDER_REVIEW_LIST -> {
                            OrderItemDetailActivity.doRefresh = true
                        }
                        else -> {}
                    }

                    // Deletes temporary files from the attachment temp directory, found through a
                    // new manager instance.
                    TempFileHelper.clearTempFiles(this, PhotoAttachmentManager(this).getTempFileDir())

                    CustomToast.showToast(this, "Successfully reviewed", CustomToast.ToastType.SUCCESS)
                    finish()
                }
                is Outcome.Progress -> {
                    // Leaves the dialog open and only changes its message while the review request
                    // is in progress.
                    LoadingDialog.setMessage("Reviewing Order...")
                }
                is Outcome.Failure -> {
                    LoadingDialog.dismiss()
                    CustomToast.showToast(this, "Review failed", CustomToast.ToastType.FAILED)
                }
            }
        })

        // Every upload result, success or error, bumps the counter and checks for completion, so
        // one failed photo cannot block the review.
        viewModel.uploadPhotoLiveData.observe( this, Observer {
            when (it) {
                is UploadState.UploadSuccess -> {
                    // A success with an empty CDN URL is counted but adds nothing to the
                    // attachment list.
                    if (it.mediaCDNUrl.isNotEmpty()) {
                        mediaCDNUrlList.add(it.mediaCDNUrl)
                    }
                    // Passes the uploaded file and its signed URL on to the view model's
                    // uploadPhoto.
                    viewModel.uploadPhoto(it.file, it.uploadSignedUrl)
                    uploadNetworkCount += 1
                    submitRatingAfterUpload()
                }
                is UploadState.UploadError -> {
                    uploadNetworkCount += 1
                    submitRatingAfterUpload()
                }
            }
        } )
    }

    /**
     * Shows the review announcement text in the banner and makes the banner visible.
     */
    private fun displayBanner() {
        val title = getString(R.string.lykashop_order_review_announcement)

        banner_shop_announcement?.setData(
            ShopAnnocementBannerData(
                message = title
            )
        )

        banner_shop_announcement?.visibility = View.VISIBLE
    }

    /**
     * Uses a horizontal list for attached photos and marks the adapter as being for product
     * reviews.
     */
    private fun setUpPhotoList() {

        rv_photo?.apply {
            val layoutManager = LinearLayoutManager(this@RateProductActivity, RecyclerView.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            photoAttachmentAdapter = PhotoAttachmentAdapter(this@RateProductActivity)
            adapter = photoAttachmentAdapter
            photoAttachmentAdapter?.setPhotoAttachmentType(PhotoAttachmentType.PRODUCT_REVIEW)
        }

    }

    /**
     * Called by the photo adapter when the user asks to add a photo; the manager shows its picker.
     */
    override fun selectImage() {
        photoAttachmentManager?.showOptionPicker()
    }

    /**
     * Forwards picker results to the manager, which then reports the chosen image path through
     * provideImagePath.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoAttachmentManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes each permission result to the attachment manager so it can carry on with the pending
     * pick.
     */
    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        permissionResultLiveData.observe( this, Observer {
            photoAttachmentManager?.setupPermissionObserver(it)
        })
    }

    /**
     * The SETTINGS action opens this app's details page in system settings, where denied
     * permissions can be granted.
     */
    override fun showSnackBar(message: String) {
        val snackBar = Snackbar.make(rv_photo, message, Snackbar.LENGTH_LONG)
        snackBar.setAction("SETTINGS") {
            val intent = Intent().apply {
                action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(intent)
        }

        snackBar.show()
    }

    /**
     * Request code 1 asks for camera access together with storage read and write.
     */
    override fun requestCameraPermission() {
        PermissionManager.requestPermissions(
            this,
            1,
            "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    /**
     * Request code 2 asks only for storage read and write for the gallery.
     */
    override fun requestGalleryPermission() {
        PermissionManager.requestPermissions(
            this,
            2,
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    /**
     * A null path is ignored; otherwise a new model is appended to the photo list.
     */
    override fun provideImagePath(imagePath: String?) {
        imagePath?.let {
            val photoAttachmentModel = PhotoAttachmentModel(imagePath = imagePath)

            photoAttachmentAdapter?.addItemPhoto(photoAttachmentModel)
        }
    }

    /**
     * Deleting a photo needs no work in this activity.
     */
    override fun onDelete() {}

    /**
     * Selecting a photo needs no work in this activity.
     */
    override fun onItemSelected(position: Int, imagePath: String) {}

    companion object {
        /**
         * Extra keys shared by openActivity, which writes them, and the property getters, which
         * read them.
         */
        private const val PRODUCT_ID = "PRODUCT_ID"
        private const val PRODUCT_NAME = "PRODUCT_NAME"
        private const val PRODUCT_IMAGE = "PRODUCT_IMAGE"
        private const val TO_REWARD = "TO_REWARD"
        private const val ORDER_REFERENCE = "ORDER_REFERENCE"

        /**
         * Read only through decodeString and the index lookups in the runtime setup; JvmField
         * makes it a plain static field.
         */
        @JvmField
        val STRING_DATA: ByteArray = byteArrayOf(
            89, -29, -50, 44, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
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

        const val STRING_DATA_MARKER = 79

        /**
         * Held in the companion, not in the intent, so every instance sees the value from the most
         * recent openActivity call; it defaults to mall purchases.
         */
        private var orderType: RateUtils.OrderType = RateUtils.OrderType.MALL_PURCHASES_ORDER

        /** Rebuilds a string from the running differences stored in [STRING_DATA]. */
        private fun decodeString(start: Int, length: Int, seed: Byte): String {
            // The first output value is built from the seed alone: seed 10 gives 77.
            var current = seed * 2 + 57
            // The result is always five characters longer than length.
            val size = length + 5
            // Table reads begin four bytes after start; size - 1 bytes are read, so start + length
            // + 7 must stay inside the table.
            var dataIndex = start + 4
            val data = STRING_DATA
            val decoded = ByteArray(size)
            val lastIndex = size - 1
            var outIndex = 0
            decoded[outIndex] = current.toByte()
            if (outIndex != lastIndex) {
                var delta = data[dataIndex].toInt()
                while (true) {
                    dataIndex++
                    outIndex++
                    current = current - delta - 5
                    decoded[outIndex] = current.toByte()
                    if (outIndex == lastIndex) break
                    delta = data[dataIndex].toInt()
                }
            }
            // each byte becomes the char with the same low eight bits
            return String(CharArray(size) { (decoded[it].toInt() and 0xff).toChar() })
        }

        /**
         * Sets the shared order type and then starts the screen with the product and order extras.
         */
        fun openActivity(
            context: Context,
            orderReferenceNumber: String,
            productId: String,
            productName: String?,
            productImage: String,
            toReward: Boolean,
            orderType: RateUtils.OrderType
        ) {
            this.orderType = orderType

            val intent = Intent(context, RateProductActivity::class.java)
            intent.putExtra(PRODUCT_ID, productId)
            // A null product name is stored as a null extra, which the productName getter turns
            // into an empty string.
            intent.putExtra(PRODUCT_NAME, productName)
            intent.putExtra(PRODUCT_IMAGE, productImage)
            intent.putExtra(TO_REWARD, toReward)
            intent.putExtra(ORDER_REFERENCE, orderReferenceNumber)
            context.startActivity(intent)
        }
    }
}

/*
 * Lets a shopper pick up to two variation options for a product passed in the launch intent, shows
 * the matching SKU's price, image and stock, and then either adds the chosen quantity to the
 * shared ShoppingCart or opens checkout with it. onCreate injects the view-model factory, reads
 * the product and the add-to-cart flag, builds the views, and lets initVariations select the first
 * option of each variation. Every option change, from the chips or from the image grid, updates
 * optionId1/optionId2, resolves a SKU through getSelectedProductSku and refreshes the screen
 * through selectedVariation, which also pushes stock figures into the view model. The view model's
 * LiveData then rewrites the quantity field and the buy bar, and the stepper and action buttons
 * read that field back through quantity(). Before calling their super implementations, onCreate,
 * onResume, onPause and attachBaseContext each call methods on classes resolved through
 * ClassLookup and rethrow the underlying cause of any failure.
 */
package com.belsarel.mall.ui.details

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.ImageFormat
import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Product
import com.belsarel.mall.model.ProductSku
import com.belsarel.mall.model.Variation
import com.belsarel.mall.model.VariationOptions
import com.belsarel.mall.ui.cart.PurchasesShoppingCartActivity
import com.belsarel.mall.ui.checkout.CheckoutActivity
import com.belsarel.mall.ui.details.adapter.VariationsImageGridAdapter
import com.belsarel.mall.ui.details.di.DaggerProductDetailComponent
import com.belsarel.mall.ui.details.di.ProductDetailComponent
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModel
import com.belsarel.mall.ui.details.viewmodel.ProductDetailViewModelFactory
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.MallAnalyticsEvents
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.invalidQuantity
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import common.AppLog
import common.ClassLookup
import common.GridSpacingItemDecoration
import common.ViewUtils
import common.setOnClickAction
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_product_variation.*

class ProductVariationActivity : AppCompatActivity(),
    VariationsImageGridAdapter.Interaction {

    // Built lazily from ShopModuleApp.productsCoreComponent on first access, which is the inject
    // call in onCreate, so that core component must already exist when the activity is created.
    private val productDetailComponent: ProductDetailComponent by lazy {
        DaggerProductDetailComponent.builder()
            .productsCoreComponent(ShopModuleApp.productsCoreComponent)
            .build()
    }

    // Filled in by productDetailComponent.inject(this) in onCreate; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var viewModelFactory: ProductDetailViewModelFactory

    // Lazy, so the first access must come after injection; ViewModelProvider hands back the same
    // instance for this activity across configuration changes.
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProductDetailViewModel::class.java]
    }

    // Parent product from EXTRA_PRODUCT; when it is null, the variation views stay unset and every
    // SKU lookup returns null.
    private var product: Product? = null

    // Assigned only when the product has a first variation, either in the image-grid branch of
    // initVariations or in setUpVariationOption1; onItemSelected and the first chip listener read
    // it.
    private lateinit var variation1: Variation
    // Assigned only in setUpVariationOption2, which runs only when the product has more than one
    // variation.
    private lateinit var variation2: Variation

    // Option ids of the current selection, passed together to getSelectedProductSku; null means no
    // choice was made for that variation.
    private var optionId1: String? = null
    private var optionId2: String? = null

    // Created in setUpVariationImageList, which onCreate runs before initVariations so that the
    // list can be submitted.
    private lateinit var variationImageAdapter: VariationsImageGridAdapter

    // Copy of the stepper field taken after each plus or minus click and again when checkout is
    // tapped.
    private var buyNowQuantity: Int = 1
    // From EXTRA_ADD_CART; setUpViews uses it to show either the add-to-cart button or the
    // checkout button, never both.
    private var willAddToCart: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        // When no base context is attached, a Context is obtained by calling a static no-argument
        // method on a class whose name decode builds from the table.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val contextClass = Class.forName(decode(154, value[37].toShort(), value[94].toShort()))
            baseContext = contextClass.getMethod(
                decode((DECODE_KEY and 0x3af).toShort(), value[206].toShort(), value[128].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            // The calls below receive the application context, not the activity itself.
            baseContext = baseContext.applicationContext
        }
        // Two reflective steps: a static no-argument method on the first resolved class returns an
        // instance, which is then passed as the receiver of a four-argument method on a second
        // resolved class. The ClassLookup arguments are computed from platform calls.
        if (baseContext != null) {
            // Runtime check through a class resolved at run time
            val instance = try {
                (ClassLookup.value(
                    177 - TextUtils.lastIndexOf("", '0', 0, 0),
                    View.MeasureSpec.getMode(0).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the invoked method in
                // InvocationTargetException, so rethrowing the cause surfaces the original
                // exception; any other failure is rethrown as is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Both strings are decoded from the table using keys taken from table entries and are
            // passed on as the two String arguments.
            val key = value[188].toShort()
            val keyByte = key.toByte()
            val first = decode(key, keyByte.toShort(), (keyByte.toInt() or 0xdd).toShort())
            val second = decode(175, value[40].toShort(), value[188].toShort())
            try {
                // Slots must follow the parameter order declared in getMethod: Context, String,
                // String, int.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = baseContext
                val classKey = MotionEvent.axisFromString("") + 145
                val classChar = KeyEvent.normalizeMetaState(0).toChar()
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassLookup.value(
                    classKey,
                    classChar,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 35
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                // Same unwrapping as above, so that a failure in the second call also propagates
                // with its original type.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The checks run before super.onCreate; setContentView must precede every synthetic view
        // access in the setup calls below.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_variation)
        // Injection must happen before setListener and setObserver touch the lazy viewModel.
        productDetailComponent.inject(this)

        // A missing extra leaves product null, and a missing flag means buy-now mode.
        product = intent?.getParcelableExtra(EXTRA_PRODUCT)
        willAddToCart = intent?.getBooleanExtra(EXTRA_ADD_CART, false) ?: false

        // Order matters: setUpViews reads product and willAddToCart, and the adapter must exist
        // before initVariations submits options. LiveData redelivers its latest value once the
        // activity starts, so values posted during initVariations still reach the observers
        // registered later.
        setUpViews()

        setUpVariationImageList()
        initVariations()

        setListener()

        setObserver()

        trackViewAppScreen(PurchasesScreen.PRODUCT_VARIATION_DETAIL)
    }

    public override fun onResume() {
        // Same context fallback as in onCreate.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val contextClass = Class.forName(decode(154, value[37].toShort(), value[94].toShort()))
            baseContext = contextClass.getMethod(
                decode((DECODE_KEY and 0x3af).toShort(), value[206].toShort(), value[128].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        // Gets an instance the same way as onCreate, then calls a one-argument method that takes
        // only the context.
        if (baseContext != null) {
            // Runtime check through a class resolved at run time
            val instance = try {
                (ClassLookup.value(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 178,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the cause of a reflective failure, or the failure itself.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                // The method resolved below takes a single Context parameter.
                val args = arrayOf<Any?>(baseContext)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val classKey = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 143
                val classChar = (-1 - TextUtils.indexOf("", '0')).toChar()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassLookup.value(
                    classKey,
                    classChar,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 34
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                // Same unwrapping of the reflective failure.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // The badge is refreshed on every resume, so changes made in the cart screen show up on
        // return.
        super.onResume()
        showCartBadge()
    }

    public override fun onPause() {
        // Same context fallback as in onCreate.
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val contextClass = Class.forName(decode(154, value[37].toShort(), value[94].toShort()))
            baseContext = contextClass.getMethod(
                decode((DECODE_KEY and 0x3af).toShort(), value[206].toShort(), value[128].toShort())
            ).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        // Gets an instance as in the other callbacks, then calls its method named value with the
        // context.
        if (baseContext != null) {
            // Runtime check through a class resolved at run time
            val instance = try {
                (ClassLookup.value(
                    178 - TextUtils.indexOf("", "", 0),
                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                    25 - View.MeasureSpec.getSize(0)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the cause of the instance lookup failure.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val args = arrayOf<Any?>(baseContext)
                (ClassLookup.value(
                    144 - View.MeasureSpec.getSize(0),
                    TextUtils.getTrimmedLength("").toChar(),
                    android.os.Process.getGidForName("") + 35
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                // Rethrows the cause of the value call failure.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // super.onPause runs only after both reflective calls have returned.
        super.onPause()
    }

    // Uses the application context of the incoming context; when that is null, the checks are
    // skipped and the base context is still attached.
    public override fun attachBaseContext(context: Context?) {
        val appContext = context?.applicationContext
        if (appContext != null) {
            // Runtime check through a class resolved at run time
            val instance = try {
                (ClassLookup.value(
                    178 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                    KeyEvent.normalizeMetaState(0) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Rethrows the cause of the instance lookup failure.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Decodes the same two strings as onCreate and passes them with the same int argument
            // to the four-argument method.
            val key = value[188].toShort()
            val keyByte = key.toByte()
            val first = decode(key, keyByte.toShort(), (keyByte.toInt() or 0xdd).toShort())
            val second = decode(175, value[40].toShort(), value[188].toShort())
            try {
                // Arguments in the order declared in getMethod: Context, String, String, int.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = appContext
                (ClassLookup.value(
                    TextUtils.indexOf("", "") + 144,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    34 - TextUtils.indexOf("", "")
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(instance, *args)
            } catch (e: Throwable) {
                // Rethrows the cause of the four-argument call failure.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // Attaches the base context; the getBaseContext fallback in the other lifecycle methods
        // covers the case where it is absent.
        super.attachBaseContext(context)
    }

    // These three overrides only delegate to the superclass.
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    // Selects the first option of the first variation (and of the second, if present) and resolves
    // the starting SKU. It requires a non-empty variations list whose first variation has options,
    // because first() throws otherwise.
    private fun initVariations() {
        priceFlagFlagImageView.loadFlag()
        product?.let { product ->
            val variations = product.variations
            variations?.let { variations ->
                optionId1 = variations.first().options.first().id

                // The image grid replaces the first variation's chips as soon as any of its
                // options has a non-empty image URL.
                val hasVariationImage = variations.first().options.any { it.imageUrl.isNullOrEmpty().not() }
                if (hasVariationImage) {
                    variations.firstOrNull()?.let {
                        variation1 = it
                        cg_variation_option_1.isVisible = false
                        rv_variation_image.isVisible = true

                        // The adapter gets all options of the first variation, and the first
                        // option is marked selected, so the label shows, for example, "Color:"
                        // followed by that option's name.
                        variationImageAdapter.submitList(variations.first().options)
                        optionId1?.let {
                            variationImageAdapter.setSelectedVariation(it)
                        }
                        // Reads the adapter's own selection back rather than optionId1, so the
                        // label matches what the grid highlights.
                        setSelectedVariationImageItem(variation1.variationName, variationImageAdapter.getItemSelected())
                    } ?: return
                } else {
                    cg_variation_option_1.isVisible = true
                    rv_variation_image.isVisible = false
                    // Without images, the first variation is shown as single-choice chips.
                    setUpVariationOption1()
                }

                // Only the first two variations are handled; any beyond index 1 are ignored.
                if (variations.size > 1) {
                    optionId2 = variations[1].options.first().id
                    setUpVariationOption2()
                }

                // If no SKU matches the default options, the price, image and stock views keep
                // their layout values.
                getSelectedProductSku(optionId1, optionId2)?.let { selectedVariation(it) }
            }
        }
    }

    // Fills the first variation's label and the name of the selected image option, which is empty
    // when there is no selection.
    private fun setSelectedVariationImageItem(variationName: String?, selectedVariationOptions: VariationOptions?) {
        tv_variation_name_1.text = "$variationName:"
        tv_option_name.text = selectedVariationOptions?.optionName.orEmpty()
    }

    // Fills the static header and shows exactly one action button, chosen by willAddToCart.
    private fun setUpViews() {
        tv_product_name.text = product?.productName.orEmpty()

        iv_product.loadPhysicalImage(product?.coverImageUrl)

        if (willAddToCart) {
            tv_checkout_item.isVisible = false
            tv_add_to_cart.isVisible = true
        } else {
            tv_add_to_cart.isVisible = false
            tv_checkout_item.isVisible = true
        }
    }

    // Wires navigation, the quantity stepper, the two purchase actions and the image preview.
    private fun setListener() {
        iv_back.setOnClickListener { onBackPressed() }

        iv_shopping_cart.setOnClickListener { PurchasesShoppingCartActivity.openActivity(this) }

        // Increments only while allowableQuantity is above the current field value; with
        // allowableQuantity 3 and a field showing 3, the max dialog appears instead.
        fl_add.setOnClickListener {
            if (viewModel.allowableQuantity > quantity()) {
                viewModel.increaseStock(quantity())
                buyNowQuantity = quantity()
            } else {
                showMaxMessage()
            }
        }

        // No lower bound is checked here; the view model receives the current value.
        fl_minus.setOnClickListener {
            viewModel.decreaseStock(quantity())
            buyNowQuantity = quantity()
        }

        // Runs a chain of checks: SKU, then a product built from that SKU, then a valid quantity,
        // then a quantity within the cart-aware stock figure, and finally a cart that does not
        // already hold the whole SKU stock. A missing SKU ends the click silently.
        tv_add_to_cart.setOnClickAction {
            getSelectedProductSku(optionId1, optionId2)?.let { productSku ->
                getProductFromSKUVariation(productSku)?.let { product ->
                    if (invalidQuantity().not()) {
                        // The view-model figure must be positive and at least the requested
                        // quantity; for example, a request of 4 against 3 shows the max dialog.
                        if ((quantity() <= viewModel.computeStockSumWithCartValue(product)) && viewModel.computeStockSumWithCartValue(product) > 0) {
                            // For a SKU stock of 5 with 5 already in the cart, nothing is added
                            // and the max dialog is shown.
                            if (product.stockSum == ShoppingCart.getItemQuantity(CartItem(product))) {
                                showMaxMessage()
                            } else {
                                val quantity = quantity()
                                // The cart item carries the SKU-derived product (whose id is the
                                // SKU id), the parent product id, the quantity and the SKU id.
                                val cart = CartItem(product, (this.product?.id.orEmpty()), quantity, productSku.skuId)

                                AppLog.instance.d(TAG, "Variation product: $product")
                                AppLog.instance.d(TAG, "SKU ID: ${productSku.skuId}")

                                // Tracking runs before the cart is changed, using the same item
                                // and quantity.
                                trackAddToCart(cart, quantity)
                                addedToCart(cart, quantity)
                            }
                        } else {
                            showMaxMessage()
                        }
                    } else {
                        showInvalidMessage()
                        resetQuantity()
                    }
                }
            }
        }

        // The buy-now path skips the already-in-cart check and sends only this single item to
        // checkout.
        tv_checkout_item.setOnClickListener {
            buyNowQuantity = quantity()
            getSelectedProductSku(optionId1, optionId2)?.let { productSku ->
                getProductFromSKUVariation(productSku)?.let { product ->
                    if (invalidQuantity().not()) {
                        // Only the cart-aware stock bound is checked here; there is no separate
                        // positive-stock test.
                        if (quantity() <= viewModel.computeStockSumWithCartValue(product)) {
                            val quantity = CartItem(product, this.product?.id.orEmpty(), buyNowQuantity, productSku.skuId)
                            gotoCheckOut(quantity)
                            AppLog.instance.d(TAG, "cart $quantity")
                        } else {
                            showMaxMessage()
                        }
                    } else {
                        showInvalidMessage()
                        resetQuantity()
                    }
                }
            }
        }

        iv_product.setOnClickListener {
            previewProductImage()
        }
    }

    // Called after the invalid-quantity dialog so that the field starts again from 1.
    private fun resetQuantity() {
        et_added_item_count.setText("1")
    }

    // Builds a per-SKU Product: the id and stock come from the SKU, the cover image is the SKU
    // image or the parent cover, and the other fields are copied from the parent. A null SKU gives
    // null.
    private fun getProductFromSKUVariation(productSku: ProductSku?): Product? {
        return productSku?.let { sku ->
            Product(
                id = sku.skuId, sellerId = product?.sellerId.orEmpty(),
                productName = product?.productName, prodDescription = product?.prodDescription,
                productImages = product?.productImages, coverImageUrl = sku.imageUrl ?: product?.coverImageUrl,
                stockSum = sku.stock, minLykaPrice = product?.minLykaPrice,
                hasVariations = product?.hasVariations ?: false, variations = product?.variations,
                productSku = product?.productSku, productCategory = product?.productCategory,
                stockSold = product?.stockSold
            )
        }
    }

    // Opens the photo viewer on either the product gallery or the variation images.
    private fun previewProductImage() {
        val photoList = ArrayList<String>()
        val itemList = variationImageAdapter
        var startPosition = 0
        // An empty adapter means no image variations: the list is the cover followed by the
        // non-empty product images, and the viewer opens at 0.
        if (itemList.getItems().isEmpty()) {
            product?.coverImageUrl?.let { photoList.add(it) }
            val productImages = product?.productImages?.filter { it.isNotEmpty() }
            photoList.addAll(productImages.orEmpty())
        } else {
            // Options without an image URL are dropped, and the start index is the selected
            // option's URL in that list; indexOf gives -1 when nothing is selected or the URL is
            // absent.
            val images = variationImageAdapter.getItems().mapNotNull { it.imageUrl }
            val selectedItem = variationImageAdapter.getItemSelected()
            startPosition = images.indexOf(selectedItem?.imageUrl)
            photoList.addAll(images)
        }

        PhotoViewerActivity.openPhotoViewer(this, photoList, startPosition)
    }

    private fun setUpVariationImageList() {
        // ViewUtils computes the column count from the screen and 90f, and the spacing decoration
        // uses the same count, so gaps line up with the columns.
        val columnCount = ViewUtils.spanCount(this, 90f)
        rv_variation_image.layoutManager = GridLayoutManager(this, columnCount, RecyclerView.VERTICAL, false)
        variationImageAdapter = VariationsImageGridAdapter(this)
        val itemSpacing = resources.getDimensionPixelOffset(R.dimen.dimen_10)
        rv_variation_image.addItemDecoration(GridSpacingItemDecoration(columnCount, itemSpacing, false))
        rv_variation_image.adapter = variationImageAdapter
    }

    // Called by the adapter when an image option is tapped; it replaces only the first option id
    // and keeps the second.
    override fun onItemSelected(item: VariationOptions, position: Int) {
        setSelectedVariationImageItem(variation1.variationName, item)
        optionId1 = item.id
        getSelectedProductSku(optionId1, optionId2)?.let { selectedVariation(it) }
    }

    // Checkout receives a one-item list under the "CART_ITEM" key, which the receiving screen must
    // read back.
    private fun gotoCheckOut(cartItem: CartItem) {
        val intent = Intent(this, CheckoutActivity::class.java)
        intent.putParcelableArrayListExtra("CART_ITEM", arrayListOf(cartItem))
        startActivity(intent)
    }

    // Stores the SKU stock in the view model, then sets allowableQuantity to the stock minus what
    // the cart already holds for this product. A stock of 10 with 4 in the cart gives 6, and a
    // null stock gives 0. The stepper is then reset to 1.
    private fun getAllowableQuantityStock(product: Product) {
        viewModel.stockLeft = product.stockSum ?: 0
        AppLog.instance.d(TAG, "getAllowableQuantityStock:: ${product.stockSum}")
        updateProductStock(product)
        // The cart lookup uses a CartItem with an empty SKU id built from the product passed in,
        // which in selectedVariation carries the parent product id.
        viewModel.allowableQuantity = product.stockSum?.minus(ShoppingCart.getItemQuantity(CartItem(product, productSkuId = ""))) ?: 0
        setStepperItemCount()
    }

    // Hands the stock to the view model, whose productDetailBuyBarQuantity LiveData then drives
    // the buy bar in setObserver.
    private fun updateProductStock(product: Product) {
        viewModel.updateProductDetailBuyBarQuantity(this, product.stockSum ?: 0)
    }

    // After adding, the badge is refreshed and the stepper returns to 1.
    private fun addedToCart(cart: CartItem, quantity: Int) {
        ShoppingCart.addItem(cart, quantity)
        showCartBadge()
        setStepperItemCount()
        Toast.makeText(this, getString(R.string.item_added), Toast.LENGTH_SHORT).show()
    }

    // A missing category is reported as a null name and category id 0.
    private fun trackAddToCart(cart: CartItem, quantity: Int) {
        MallAnalyticsEvents(this).trackAddToCart(
            ShopModuleApp.getUserRealId(), MallAnalyticsEvents.MallModule.PURCHASES,
            productCategory = cart.product.productCategory?.name,
            categoryId = cart.product.productCategory?.id ?: 0,
            merchantId = cart.product.sellerId, productBrand = cart.product.productBrand,
            productId = cart.productId, skuId = cart.productSkuId, quantity = quantity
        )
    }

    // The SKU price is used when present, otherwise the product's minimum price; when both are
    // null the text is set to null and shows empty.
    private fun updateItem(productSku: ProductSku) {
        tv_gem_price.text = (productSku.lykaPrice ?: product?.productMinLykaPrice)?.toTwoDecimal()

        iv_product.loadPhysicalImage(productSku.imageUrl ?: product?.coverImageUrl)
    }

    // Builds one chip per option of the first variation, using the option's list index as the chip
    // id, so checkedId can index options directly.
    private fun setUpVariationOption1() {
        product?.let { product ->
            val variations = product.variations
            variations?.let { variations ->
                variations.firstOrNull()?.let {
                    variation1 = it

                    tv_variation_name_1.text = variation1.variationName
                    cg_variation_option_1.removeAllViews()
                    if (variation1.options.isNotEmpty()) {
                        variation1.options.also { it1 ->
                            it1.forEachIndexed { index, variationOptions ->
                                val chip = LayoutInflater.from(this).inflate(R.layout.lykashop_chip_device_variation_item, cg_variation_option_1, false) as Chip
                                chip.apply {
                                    id = index
                                    text = variationOptions.optionName
                                }
                                cg_variation_option_1.addView(chip)
                            }

                            // Checks the first chip before the listener is attached, so this
                            // default selection does not trigger a SKU lookup; initVariations has
                            // already set optionId1 to the same option.
                            cg_variation_option_1.check(0)
                        }

                        // On each change, the checked chip id is mapped back to an option id and
                        // the SKU is resolved again with the current optionId2.
                        cg_variation_option_1.setOnCheckedChangeListener { _, checkedId ->
                            optionId1 = variation1.options[checkedId].id
                            AppLog.instance.d(TAG, "cg_variation_option_1 ID:: $checkedId --- $optionId1")
                            getSelectedProductSku(optionId1, optionId2)?.let { selectedVariation(it) }
                        }
                    }
                } ?: return
            }
        }
    }

    // Mirrors setUpVariationOption1 for the variation at index 1.
    @SuppressLint("SetTextI18n")
    private fun setUpVariationOption2() {
        product?.let { product ->
            val variations = product.variations
            variations?.let { variations ->
                variations[1]?.let {
                    variation2 = it

                    tv_variation_name_2.text = variation2.variationName
                    cg_variation_option_2.removeAllViews()
                    if (variation2.options.isNotEmpty()) {
                        variation2.options.also { it1 ->
                            it1.forEachIndexed { index, variationOptions ->
                                val chip = LayoutInflater.from(this).inflate(R.layout.lykashop_chip_device_variation_item, cg_variation_option_2, false) as Chip
                                chip.apply {
                                    id = index
                                    text = variationOptions.optionName
                                }
                                cg_variation_option_2.addView(chip)
                            }

                            // As with the first group, the default is checked before the listener
                            // exists, matching the optionId2 set in initVariations.
                            cg_variation_option_2.check(0)
                        }

                        // Resolves the SKU again with the current optionId1 and the newly chosen
                        // second option.
                        cg_variation_option_2.setOnCheckedChangeListener { _, checkedId ->
                            optionId2 = variation2.options[checkedId].id
                            AppLog.instance.d(TAG, "cg_variation_option_2 ID:: $checkedId --- $optionId2")
                            getSelectedProductSku(optionId1, optionId2)?.let { selectedVariation(it) }
                        }
                    }
                } ?: return
            }
        }
    }

    // Shows the SKU's pricing and hands its stock to the quantity logic.
    @SuppressLint("SetTextI18n")
    private fun selectedVariation(item: ProductSku) {
        AppLog.instance.d(TAG, "selectedVariation:: $item")
        val srpPrice = item.getSRPPrice()
        val discountPercentage = item.discountPercentage

        // A discount of 20 shows the struck-through SRP price and "-20%"; a discount of 0 hides
        // both views.
        if (discountPercentage != 0) {
            tv_srp.isVisible = true
            tv_percent_discount.isVisible = true
            // Using or keeps any paint flags already set on the view.
            tv_srp.paintFlags = tv_srp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_srp.text = srpPrice.toTwoDecimal()
            tv_percent_discount.text = "-${discountPercentage}%"
            AppLog.instance.d(TAG, "selectedVariation:: ${discountPercentage}%")
        } else {
            tv_srp.isVisible = false
            tv_percent_discount.isVisible = false
        }

        // Updates the price and image before the stock figures are recomputed.
        updateItem(item)

        // The product keeps the parent id but takes its stock from the SKU, so the allowable
        // quantity reflects the chosen SKU against the parent's cart entry.
        val cart = CartItem(
            Product(
                id = product?.id.orEmpty(), sellerId = product?.sellerId.orEmpty(),
                productName = product?.productName, prodDescription = product?.prodDescription, stockSum = item.stock,
                minLykaPrice = item.price, productImages = listOf()
            ), product?.id.orEmpty(), productSkuId = product?.productSku?.firstOrNull()?.skuId.orEmpty()
        )
        getAllowableQuantityStock(cart.product)
    }

    // Returns the first SKU whose option list contains every non-empty id passed in. For the ids
    // "red" and "L", a SKU with options ["red","L"] matches and one with ["red","M"] does not.
    // With no SKU list or no ids, it returns null.
    private fun getSelectedProductSku(id1: String?, id2: String?): ProductSku? {
        AppLog.instance.d(TAG, "selectedIds:: $id1 --- $id2")

        product?.productSku?.let { productSku ->
            return when {
                id1.isNullOrEmpty().not() && id2.isNullOrEmpty().not() -> {
                    productSku.firstOrNull { it.options?.contains(id1) == true && it.options?.contains(id2) == true }
                }
                id1.isNullOrEmpty().not() -> {
                    productSku.firstOrNull { it.options?.contains(id1) == true }
                }
                id2.isNullOrEmpty().not() -> {
                    productSku.firstOrNull { it.options?.contains(id2) == true }
                }
                else -> null
            }
        }

        return null
    }

    // Overwrites the quantity field; called with no argument, it resets the field to 1.
    @SuppressLint("SetTextI18n")
    private fun setStepperItemCount(of: Int = 1) {
        et_added_item_count.setText("$of")
    }

    // The stockSum updates rewrite the quantity field. A buy-bar update sets the items-left text
    // and colour, and when the SKU is out of stock it hides the stepper and disables both action
    // buttons at half opacity.
    private fun setObserver() {
        viewModel.stockSum().observe(this, Observer {
            et_added_item_count.setText("$it")
        })
        viewModel.productDetailBuyBarQuantity().observe(this, Observer { quantity ->
            tv_items_left.text = quantity.tvItemsLeftValue
            tv_items_left.setTextColor(quantity.tvItemsLeftTextColor)

            if (quantity.hasOutOfStock) {
                stepper.isVisible = false

                tv_checkout_item.isEnabled = false
                tv_checkout_item.alpha = 0.5f

                tv_add_to_cart.isEnabled = false
                tv_add_to_cart.alpha = 0.5f
            } else {
                stepper.isVisible = true
                tv_checkout_item.isEnabled = true
                tv_checkout_item.alpha = 1f

                tv_add_to_cart.isEnabled = true
                tv_add_to_cart.alpha = 1f
            }
        })
    }

    // The badge is hidden for a null or empty cart, and counts above 99 show "99+", so 120 items
    // display as "99+".
    private fun showCartBadge() {
        fl_cart_badge.isVisible = ShoppingCart.getCart().isNullOrEmpty().not()
        tv_cart_badge_count.text = if (ShoppingCart.getShoppingCartSize() > 99)
            "99+" else ShoppingCart.getShoppingCartSize().toString()
    }

    // Empty or non-numeric text reads as 0. The click handlers check invalidQuantity before
    // the stock comparisons.
    private fun quantity() = et_added_item_count.text.toString().toIntOrNull() ?: 0

    // Validity is decided by the String extension invalidQuantity on the raw field text.
    private fun invalidQuantity() = et_added_item_count.text.toString().invalidQuantity()

    // Both dialogs have only a dismiss button with an empty callback.
    private fun showMaxMessage() {
        DialogManager.simpleDialog(this, msg = getString(R.string.lykamall_reached_maximum_item_msg), negativeText = getString(R.string.lykashop_ok)) {}
    }

    private fun showInvalidMessage() {
        DialogManager.simpleDialog(this, msg = getString(R.string.lykamall_purchases_invalid_quantity_msg), negativeText = getString(R.string.lykashop_ok)) {}
    }

    // Callers that start this screen must use these extra keys.
    companion object {
        const val EXTRA_PRODUCT = "ProductExtra"
        const val EXTRA_ADD_CART = "AddToCartExtra"

        // Encoded string table read by decode()
        @JvmField
        val value = byteArrayOf(
            46, 116, 10, 3, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3, -29,
            31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2, -45, 33,
            -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11,
            19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25, -42, 42,
            -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10,
            2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12, -24,
            38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47, -15, -8,
            -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24,
            39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3, 24, -6,
            11, 4, -6, 9, 1, 8
        )

        /**
         * Masked with 0x3af in the lifecycle methods to form the length key passed to decode.
         */
        const val DECODE_KEY = 242

        private const val TAG = "ProductVariationActivity"

        // Decodes a string from the encoded table: each byte is a delta to the previous character
        private fun decode(lengthKey: Short, startKey: Short, offsetKey: Short): String {
            // The first character is 101 minus twice startKey, the output length is 180 minus
            // lengthKey, and reading starts at table index 225 minus offsetKey. lengthKey must
            // stay below 180, or the first write goes out of bounds.
            var current = 101 - startKey * 2
            val length = 180 - lengthKey
            var index = 225 - offsetKey
            val data: ByteArray? = value
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                position = 0
                index++
                current = last + current - 5
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    // This constructor takes a high byte of 0, so each byte becomes a character
                    // from 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                // Each following character is the previous one plus the table byte minus 5.
                val delta = data!![index]
                position++
                index++
                current = current + delta - 5
            }
        }
    }
}

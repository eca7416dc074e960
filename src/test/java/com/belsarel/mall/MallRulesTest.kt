package com.belsarel.mall

import android.os.Looper
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.model.Product
import com.belsarel.mall.model.ProductSku
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.ordersummary.di.OrderDetailsModule
import com.belsarel.mall.util.getPromoFromType
import com.belsarel.mall.util.getPromoType
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.network.AppScheduler
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import o.NetworkConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The mall's rules that a wrong branch would break: the cart's counts and totals.
@RunWith(RobolectricTestRunner::class)
class MallRulesTest {
    private val mug = Product(id = "p1", minLykaPrice = 90.0,
        productSku = listOf(ProductSku(skuId = "s1", lykaPrice = 100.0), ProductSku(skuId = "s2", lykaPrice = 150.0)))
    private val tote = Product(id = "p2", minLykaPrice = 40.0)

    @Before
    fun emptyCart() {
        ShopModuleApp.onCreate(RuntimeEnvironment.getApplication())
        ShoppingCart.clearCart()
    }

    @Test
    fun theCartCountsUnitsAndPricesEachLineFromItsSku() {
        ShoppingCart.addItem(CartItem(mug, "p1", productSkuId = "s2"))
        ShoppingCart.addItem(CartItem(mug, "p1", productSkuId = "s2"))
        ShoppingCart.addItem(CartItem(tote, "p2"), 3)
        assertEquals(2, ShoppingCart.getCart().size)
        assertEquals(5, ShoppingCart.getShoppingCartSize())
        // The stored cart prices a product by its first SKU (or its minimum price without SKUs)...
        assertEquals(2 * 100.0 + 3 * 40.0, ShoppingCart.getShoppingCartPrice(), 0.001)
        // ...a cart snapshot by the SKU the buyer chose (a line without one counts nothing).
        assertEquals(2 * 150.0, ShoppingCart().getShoppingCartPrice(), 0.001)
    }

    @Test
    fun decreasingTheLastUnitRemovesTheLine() {
        ShoppingCart.addItem(CartItem(tote, "p2"), 2)
        ShoppingCart.decreaseQuantity(CartItem(tote, "p2"))
        assertEquals(1, ShoppingCart.getItemQuantity(CartItem(tote, "p2")))
        ShoppingCart.decreaseQuantity(CartItem(tote, "p2"))
        assertEquals(0, ShoppingCart.getCart().size)
    }

    @Test
    fun aFlatRateOrderPaysTheFeeOffItsSubtotalAndFreeShippingStartsAtOneThousand() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("FLAT_RATE", 999.99.getPromoType())
        assertEquals("FREE_SHIPPING", 1000.0.getPromoType())
        val order = OrderDetailRes(totalPrice = "500", totalShippingFee = "120")
        val flat = order.getPromoFromType("FLAT_RATE", context)
        assertEquals(450.0, flat.itemSubTotal, 0.001)
        assertEquals(70.0, flat.promoAmount, 0.001)
        assertEquals(500.0, flat.totalPayment, 0.001)
        val free = order.getPromoFromType("FREE_SHIPPING", context)
        assertEquals(500.0, free.itemSubTotal, 0.001)
        assertEquals(120.0, free.promoAmount, 0.001)
    }

    // The order summary's address lookup (OrderDetailsModule's repository, as OrderSummaryViewModel.getAddressDetail calls it)
    // with the server out of reach: the address the app stored stands in for the remote details.
    @Test
    fun aStoredAddressStandsInWhenItsDetailsCannotBeFetched() {
        val module = OrderDetailsModule()
        val local = module.addressSetupLocalData(module.shopDatabase(RuntimeEnvironment.getApplication()))
        Thread { local.saveAddress(Address(id = "a1", addressName = "Home", receiptName = "Maria Santos", city = "Makati")) }.apply { start() }.join()
        val repo = module.addressRepo(local, module.addressSetUpRemoteData(module.addressService()), AppScheduler(), CompositeDisposable())
        val seen = mutableListOf<Outcome<Address>>()
        repo.getAddressOutcome.subscribe { seen += it }
        System.setProperty(NetworkConfig.API_URL, "http://127.0.0.1:9/")  // nothing listens there
        try {
            repo.getAddressById("1", "a1")
            val until = System.currentTimeMillis() + 10_000
            while (seen.none { it !is Outcome.Progress } && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        } finally {
            System.clearProperty(NetworkConfig.API_URL)
        }
        assertEquals("Home", (seen.last() as? Outcome.Success<Address>)?.data?.addressName)
    }

    // A shop database an older version (1) of the app left, with one saved address, opened by the app's own builder.
    @Test
    fun upgradingAVersionOneShopDatabaseKeepsItsSavedAddresses() {
        val context = RuntimeEnvironment.getApplication()
        context.deleteDatabase("lyka_shop.db")
        context.openOrCreateDatabase("lyka_shop.db", 0, null).apply {
            // The tables as ShopDatabase_Impl makes them.
            execSQL("CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `sellerId` TEXT, `humanizedSellerId` TEXT, `product_code` TEXT, `profile_id` INTEGER, `product_name` TEXT, `product_description` TEXT, `product_status` TEXT, `coverimage_url` TEXT, `ship_out_in` TEXT, `stock_sum` INTEGER, `minPrice` REAL, `maxPrice` REAL, `minLykaPrice` REAL, `maxLykaPrice` REAL, `minSrp` REAL, `minDiscountPercentage` INTEGER, `maxDiscountPercentage` INTEGER, `hasVariations` INTEGER NOT NULL, `rank` INTEGER, `product_weight` REAL, `product_height` REAL, `product_length` REAL, `product_width` REAL, `product_price` REAL, `product_brand` TEXT, `productImages` TEXT, `has_free_shipping` INTEGER, `averageRating` REAL, `stockSold` INTEGER, `product_category` TEXT, `variations` TEXT, `productSkus` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `address_id` TEXT, `address_name` TEXT, `email_address` TEXT, `address_line` TEXT, `receipt_name` TEXT, `street` TEXT, `barangay` TEXT, `city` TEXT, `province` TEXT, `region` TEXT, `country` TEXT, `postal_code` TEXT, `phone_num` TEXT, `contactNumberCountryCode` TEXT, `latitude` TEXT, `longitude` TEXT, `is_default_address` INTEGER NOT NULL)")
            execSQL("CREATE TABLE IF NOT EXISTS `shop_announcement` (`shop_announcement_type` TEXT, `shop_announcement_title` TEXT, `shop_announcement_message` TEXT, `shop_announcement_image_url` TEXT, `shop_announcement_link_text` TEXT, `shop_announcement_link_url` TEXT, `shop_announcement_screen_location` TEXT, PRIMARY KEY(`shop_announcement_type`, `shop_announcement_screen_location`))")
            execSQL("INSERT INTO `address` (`address_id`, `address_name`, `receipt_name`, `is_default_address`) VALUES ('a1', 'Home', 'Maria Santos', 0)")
            version = 1
            close()
        }
        // The shared instance another case may have opened (on its own files) is dropped, so the builder opens this file.
        val instance = ShopDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        instance.set(null, null)
        val db = ShopDatabase.getDBInstance()!!
        try {
            // Room opens (and upgrades) the file at its first query.
            assertEquals(listOf("Home"), db.addressDao().getGetAddresses().subscribeOn(Schedulers.io()).blockingGet().map { it.addressName })
        } finally {
            db.close()
            instance.set(null, null)
        }
    }
}

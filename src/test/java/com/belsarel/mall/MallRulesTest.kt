package com.belsarel.mall

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Product
import com.belsarel.mall.model.ProductSku
import com.belsarel.mall.repository.model.OrderDetailRes
import com.belsarel.mall.util.getPromoFromType
import com.belsarel.mall.util.getPromoType
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}

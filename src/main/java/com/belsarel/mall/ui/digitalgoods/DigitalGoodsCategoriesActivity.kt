/*
 * Shows a two-pane picker: a vertical category list (rv_categories) beside a three-column grid of
 * sub-categories (rv_e_services). openActivity stores the category list and starting index in
 * companion fields before launching, and onCreate reads them, so callers must go through
 * openActivity. Picking a category sets currentSelectedCategory and currentCategoyName.
 * setCategoriesListByCategoryName then fills the grid with the fixed prepaidLoad list for index 0,
 * gaming pins from GamingPinsListViewModel for index 1, or paged billers from BillerListViewModel
 * for any other index. A tapped grid item opens DigitalGoodsActivity, GamingPinsActivity or
 * BillsPaymentActivity, chosen by the same index. attachBaseContext, onCreate, onPause and
 * onResume each pass an application context to methods of classes obtained from ClassResolver
 * before calling the superclass.
 */
package com.belsarel.mall.ui.digitalgoods

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.EServices
import com.belsarel.mall.repository.model.GamingPinsData
import com.belsarel.mall.ui.billspayment.BillsPaymentActivity
import com.belsarel.mall.ui.billspayment.viewmodel.BillerListViewModel
import com.belsarel.mall.ui.digitalgoods.adapter.DigitalGoodsCategoriesAdapter
import com.belsarel.mall.ui.digitalgoods.adapter.DigitalGoodsCategoryViewHolderData
import com.belsarel.mall.ui.digitalgoods.adapter.DigitalGoodsSubCategoriesAdapter
import com.belsarel.mall.ui.digitalgoods.utils.mapToDigitalGoods
import com.belsarel.mall.ui.gaming_pins.GamingPinsActivity
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsListViewModel
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import common.AppLogger
import common.ClassResolver
import o.AnalyticsTracker

/**
 * Serves as the click listener for both adapters, which is why each adapter is constructed with
 * this.
 */
class DigitalGoodsCategoriesActivity : AppCompatActivity(),
    DigitalGoodsCategoriesAdapter.OnCategoryClickListener,
    DigitalGoodsSubCategoriesAdapter.OnSubCategoryClickListener {

    /**
     * Created on first access in setupMainCategoriesRecyclerView, after the activity exists, so
     * passing this as the listener is valid.
     */
    private val categoriesAdapter by lazy { DigitalGoodsCategoriesAdapter(this) }
    private val subCategoriesAdapter by lazy { DigitalGoodsSubCategoriesAdapter(this) }
    /**
     * Holds the two built-in entries (Prepaid Load id 0, Gaming Pins id 1). They always lead
     * newCategories, and their count offsets the ids given to categories loaded from the server.
     */
    private val digitalGoodsCategories by lazy { getInitialDigitalGoodsCategory(this) }
    private val billsViewModel: BillerListViewModel by viewModels()
    private val gamingPinsViewModel: GamingPinsListViewModel by viewModels()
    /**
     * Assigned in setupSubCategoriesRecyclerView before the scroll listener is added, so the
     * listener never reads it uninitialised.
     */
    private lateinit var rvEServicesLM: GridLayoutManager
    /**
     * The display name of the selected category. getBillerList upper-cases it as the biller filter
     * and compares it to drop responses for a category that is no longer selected.
     */
    private var currentCategoyName: String? = null
    /**
     * Incremented by the scroll listener before a page request, then overwritten with the page
     * number the server reports on success.
     */
    private var currentPage: Int = 0
    /**
     * Same value as the default itemsPerPage argument of getBillerList, so the first page and
     * later pages use one size.
     */
    private val itemsPerPage = 30
    /**
     * Taken from the response meta; a missing meta sets it to false, which stops further paging.
     */
    private var hasNextPage: Boolean = false
    /**
     * Set true on LOADING and false on SUCCESS or ERROR; the scroll listener checks it so that a
     * second page request cannot start while one is in flight.
     */
    private var isLoading: Boolean = false

    companion object {
        /**
         * Passes state through companion fields instead of Intent extras, so these assignments
         * must happen before startActivity. The default index 0 is PREPAID_LOAD.
         */
        fun openActivity(
            context: Context,
            digitalGoodsCategory: Int = 0,
            newCategories: List<DigitalGoodsCategoryViewHolderData>
        ) {
            // toMutableList makes a new list, so the later clear and addAll in
            // getDigitalGoodsCategory do not change the caller's list.
            this.newCategories = newCategories.toMutableList()
            this.categoryPosition = digitalGoodsCategory
            context.startActivity(Intent(context, DigitalGoodsCategoriesActivity::class.java))
        }

        /**
         * The fixed grid content for the PREPAID_LOAD index. It mixes Eload and Utilities
         * providers, is converted with mapToDigitalGoods, and is not fetched from the server.
         */
        val prepaidLoad = arrayListOf(
            EServices(
                id = 1,
                eServicesId = "PLDT",
                eServicesName = "PLDT",
                eServicesCategory = "Utilities",
                ""
            ),
            EServices(
                id = 2,
                eServicesId = "TNT",
                eServicesName = "TNT",
                eServicesCategory = "Eload",
                ""
            ),
            EServices(
                id = 3,
                eServicesId = "GLOBE",
                eServicesName = "GLOBE",
                eServicesCategory = "Eload",
                ""
            ),
            EServices(
                id = 4,
                eServicesId = "SMART",
                eServicesName = "SMART",
                eServicesCategory = "Eload",
                ""
            ),
            EServices(
                id = 5,
                eServicesId = "TM",
                eServicesName = "TM",
                eServicesCategory = "Eload",
                ""
            ),
            EServices(
                id = 6,
                eServicesId = "MERALCO K-LOAD",
                eServicesName = "MERALCO",
                eServicesCategory = "Utilities",
                ""
            ),
            EServices(
                id = 7,
                eServicesId = "SUN",
                eServicesName = "SUN",
                eServicesCategory = "Eload",
                ""
            )
        )

        /**
         * Digital Goods Categories
         */
        private var newCategories = mutableListOf<DigitalGoodsCategoryViewHolderData>()
        /**
         * Stays -1 until openActivity sets it; setupMainCategoriesRecyclerView copies it into
         * currentSelectedCategory.
         */
        var categoryPosition: Int = -1
        /**
         * Lives in the companion, so it is shared by every instance of this activity. A value of
         * -1 matches neither 0 nor 1, so the when blocks treat it as a bills category.
         */
        var currentSelectedCategory: Int = -1
        /**
         * These three constants are positions in the category list. Positions 0 and 1 are the
         * built-ins, and BILLS_PAYMENT (2) is the first position of server categories, so every
         * index of 2 or more is handled as bills.
         */
        const val GAMING_PINS = 1
        const val PREPAID_LOAD = 0
        const val BILLS_PAYMENT = 2

        private val TAG = DigitalGoodsCategoriesActivity::class.java.simpleName

        // Encoded table from which the lookup strings of the runtime hooks are decoded
        @JvmField
        val encodedStrings = byteArrayOf(
            68, -6, 79, 48, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
            13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
            -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
            31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
            25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
            41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
            53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
            47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
            5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
            3, 24, -6, 11, 4, -6, 9, 1, 8
        )

        /**
         * Combined with 0x95 by bitwise or to give the index seed of the first decodeString call
         * in attachBaseContext and onCreate.
         */
        @JvmField
        val stringSeed = 72

        /**
         * Builds a string of 180 - lengthSeed bytes. The first byte is 101 - 2 * valueSeed, and
         * each later byte is the previous value plus the next byte of encodedStrings, starting
         * after position 224 - indexSeed, minus 5, truncated to a byte. For example, lengthSeed
         * 178 gives two bytes: the start value, then start + table[225 - indexSeed] - 5. The bytes
         * are read as ISO-8859-1, so every byte maps to exactly one character.
         */
        private fun decodeString(indexSeed: Short, valueSeed: Byte, lengthSeed: Int): String {
            var current = 101 - valueSeed * 2
            var index = 224 - indexSeed
            val table = encodedStrings
            val length = 180 - lengthSeed
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                current = index + last - 5
                position = 0
            } else {
                position = 0
            }
            // Writes the current byte first and then checks for the last position, so the start
            // value is always the first character and the table is read length - 1 times.
            while (true) {
                bytes[position] = current.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                val delta = table[index]
                position++
                current = current + delta - 5
            }
        }

        /**
         * Ids 0 and 1 match PREPAID_LOAD and GAMING_PINS, and the icons are looked up with the
         * enum strings, not with the display names.
         */
        fun getInitialDigitalGoodsCategory(context: Context): ArrayList<DigitalGoodsCategoryViewHolderData> {
            return arrayListOf(
                DigitalGoodsCategoryViewHolderData(
                    id = 0,
                    resoureceId = getDigitalGoodsIcon(
                        context,
                        DigitalGoodsCategoryType.PREPAID_LOAD.value
                    ), name = "Prepaid Load"
                ),

                DigitalGoodsCategoryViewHolderData(
                    id = 1,
                    resoureceId = getDigitalGoodsIcon(
                        context,
                        DigitalGoodsCategoryType.GAMING_PINS.value
                    ), name = "Gaming Pins"
                )
            )
        }

        /**
         * Compares the name exactly and is case-sensitive. Server category names are passed here
         * before they are re-cased, so "WATER" gets the water icon, while "Water" or any unknown
         * name falls to the e-shopping icon.
         */
        fun getDigitalGoodsIcon(context: Context, name: String): Drawable {
            val drawable = when {
                // Prepaid load and mobile load share one icon.
                name == DigitalGoodsCategoryType.PREPAID_LOAD.value
                        || name == DigitalGoodsCategoryType.MOBILE_LOAD.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_prepaid_load
                    )
                }

                name == DigitalGoodsCategoryType.GAMING_PINS.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_gaming_pins
                    )
                }

                name == DigitalGoodsCategoryType.WATER.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_water_utilities
                    )
                }

                name == DigitalGoodsCategoryType.TRAVEL.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_bus_ticketing
                    )
                }

                name == DigitalGoodsCategoryType.TELECOM.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_telecom
                    )
                }

                name == DigitalGoodsCategoryType.SCHOOLS.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_school
                    )
                }

                name == DigitalGoodsCategoryType.REAL_ESTATE.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_real_estate
                    )
                }

                name == DigitalGoodsCategoryType.OTHERS.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_bills
                    )
                }

                // Loans and SSS contribution share the loans icon.
                name == DigitalGoodsCategoryType.LOANS.value
                        || name == DigitalGoodsCategoryType.SSS_CONTRIBUTION.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_loans
                    )
                }

                name == DigitalGoodsCategoryType.INSURANCE.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_insurance
                    )
                }

                name == DigitalGoodsCategoryType.GOVERNMENT.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_government
                    )
                }

                name == DigitalGoodsCategoryType.ELECTRICITY.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_electricity
                    )
                }

                name == DigitalGoodsCategoryType.CREDIT_CARD.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_credit_cards
                    )
                }

                // Cable and utilities share the cable-and-internet icon.
                name == DigitalGoodsCategoryType.CABLE.value
                        || name == DigitalGoodsCategoryType.UTILITIES.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_cable_and_internet
                    )
                }

                name == DigitalGoodsCategoryType.AIRLINES.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_plane
                    )
                }

                // Online shopping uses the same drawable as the else branch below.
                name == DigitalGoodsCategoryType.ONLINE_SHOPPING.value -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_e_shopping
                    )
                }

                else -> {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.icons_shop_digital_goods_categories_white_e_shopping
                    )
                }
            }

            // Throws NullPointerException if ContextCompat.getDrawable returns null, so every
            // branch needs a drawable that resolves.
            return drawable!!
        }

        /**
         * Each value is the upper-case, space-separated text compared in getDigitalGoodsIcon.
         * MOBILE_LOAD and UTILITIES exist only to share another type's icon.
         */
        enum class DigitalGoodsCategoryType(val value: String) {
            PREPAID_LOAD("PREPAID LOAD"),
            GAMING_PINS("GAMING PINS"),
            WATER("WATER"),
            TRAVEL("TRAVEL"),
            TELECOM("TELECOM"),
            SCHOOLS("SCHOOLS"),
            REAL_ESTATE("REAL ESTATE"),
            OTHERS("OTHERS"),
            LOANS("LOANS"),
            INSURANCE("INSURANCE"),
            GOVERNMENT("GOVERNMENT"),
            ELECTRICITY("ELECTRICITY"),
            CREDIT_CARD("CREDIT CARD"),
            CABLE("CABLE"),
            AIRLINES("AIRLINES"),
            UTILITIES("UTILITIES"),
            SSS_CONTRIBUTION("SSS CONTRIBUTION"),
            ONLINE_SHOPPING("ONLINE SHOPPING"),
            MOBILE_LOAD("MOBILE LOAD")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Hands the application context to a helper class resolved at runtime
        var context: Context? = baseContext
        // When no base context is attached yet, loads a class whose name comes from decodeString,
        // calls its static no-argument method (also named by decodeString) and uses the result as
        // the context.
        if (context == null) {
            val table = encodedStrings
            val indexSeed = table[94].toShort()
            val valueSeed = table[37]
            val holderClass = Class.forName(decodeString(indexSeed, valueSeed, (valueSeed.toInt() or 0x98).toShort().toInt()))
            val table1 = encodedStrings
            context = holderClass.getMethod(decodeString(table1[128].toShort(), table1[206], 162))
                .invoke(null) as Context?
        }
        // The helper is always given the application context, never the activity itself.
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Gets a helper instance by resolving a class through ClassResolver, with arguments
            // built from platform calls and constants, then calling that class's static
            // no-argument method "ClientTransaction".
            val helper = try {
                val first = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 178
                val second = (Process.myTid() shr 22).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    first, second,
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 24
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the invoked method in
                // InvocationTargetException; rethrowing the cause passes the original exception on
                // to the caller.
                throw e.cause ?: e
            }
            val seed = (stringSeed or 0x95).toShort()
            val tableByte = encodedStrings[188]
            val firstArg = decodeString(seed, tableByte, tableByte.toInt())
            val table2 = encodedStrings
            val secondArg = decodeString(table2[188].toShort(), table2[40], 175)
            try {
                // Filled in parameter order (Context, String, String, int) to match the getMethod
                // signature below, so the reflective call finds and accepts them.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = context
                (ClassResolver.resolve(
                    144 - View.resolveSize(0, 0),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    ExpandableListView.getPackedPositionGroup(0L) + 34
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(helper, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper calls run before super.onCreate, so a failure in them propagates out of
        // onCreate before the layout is set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_digital_goods_categories)
        // Has to run before setCategoriesListByCategoryName, because it copies categoryPosition
        // into currentSelectedCategory, which decides what the grid loads.
        setupMainCategoriesRecyclerView()
        setupSubCategoriesRecyclerView()
        // true makes the bills branch scroll the category list to the selected entry, which
        // matters when the activity opens on a server category far down the list.
        setCategoriesListByCategoryName(true)
        setupClickListener()
        trackViewAppScreen(PurchasesScreen.E_SERVICES_PRODUCT)
    }

    private fun setupClickListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // The close icon behaves exactly like the back button.
            onBackPressed()
        }
    }

    private fun setupSubCategoriesRecyclerView() {
        // Three columns, scrolling vertically.
        rvEServicesLM = GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_e_services).layoutManager = rvEServicesLM
        findViewById<RecyclerView>(R.id.rv_e_services).adapter = subCategoriesAdapter
        // Prepaid load items are shown here first; setCategoriesListByCategoryName in onCreate
        // clears and refills the grid right after, for whichever category is selected.
        subCategoriesAdapter.insertSubCategory(prepaidLoad.mapToDigitalGoods())


        findViewById<RecyclerView>(R.id.rv_e_services).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only bill categories (index 2 or higher) page; prepaid load and gaming pins come
                // as one list.
                if (isLoading || currentSelectedCategory < BILLS_PAYMENT) return
                val visibleItemPosition = rvEServicesLM.findFirstVisibleItemPosition()
                // Requests more when the first visible position plus the visible child count
                // reaches the item count. For example, 30 items, first visible 21 and 9 children
                // give 30 >= 30, so the next page loads. visibleItemPosition >= 0 skips the
                // empty-grid case, where the layout manager reports NO_POSITION (-1).
                if (hasNextPage && (rvEServicesLM.childCount + visibleItemPosition) >= rvEServicesLM.itemCount && visibleItemPosition >= 0) {
                    currentPage += 1
                    getBillerList(itemsPerPage.toString(), currentPage.toString())
                }
            }
        })
    }

    private fun setupMainCategoriesRecyclerView() {
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_categories).layoutManager = mLayoutManager
        val dividerItemDecoration = DividerItemDecoration(this, mLayoutManager.orientation)
        val dividerDrawable =
            ContextCompat.getDrawable(this, R.drawable.lykashop_list_divider)
        dividerItemDecoration.setDrawable(dividerDrawable!!)
        findViewById<RecyclerView>(R.id.rv_categories).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(R.id.rv_categories).adapter = categoriesAdapter
        // From here on the selected index lives in the shared companion field, not in
        // categoryPosition.
        currentSelectedCategory = categoryPosition
        // Uses the caller's list only when it has more than the two built-in entries; otherwise
        // the built-ins are shown and server categories are fetched.
        if (newCategories.isNotEmpty() && newCategories.size > 2) {
            // Indexes the list directly, so openActivity must pass a position between 0 and
            // newCategories.size - 1.
            currentCategoyName = newCategories[currentSelectedCategory].name
            categoriesAdapter.categoriesList = newCategories
            categoriesAdapter.setCategorySelected(currentSelectedCategory)
        } else {
            getDigitalGoodsCategory()
        }
    }

    /**
     * position is the row index in categoriesAdapter, so it lines up with the PREPAID_LOAD,
     * GAMING_PINS and bills index rules.
     */
    override fun onCategoryClick(position: Int, data: DigitalGoodsCategoryViewHolderData) {
        currentSelectedCategory = position
        currentCategoyName = data.name
        setCategoriesListByCategoryName()
    }

    private fun setCategoriesListByCategoryName(scrollToPosition: Boolean = false) {
        // Clears the grid first so items of the previous category never stay next to the new ones.
        subCategoriesAdapter.clearCategoriesList()
        when (currentSelectedCategory) {
            PREPAID_LOAD -> {
                subCategoriesAdapter.insertSubCategory(prepaidLoad.mapToDigitalGoods())
                AnalyticsTracker.trackEvent(
                    "Mall",
                    "Digital Goods",
                    "eLoad"
                )
            }
            GAMING_PINS -> {
                // Eighteen placeholders fill the grid until the gaming-pins observer clears and
                // replaces them on success.
                subCategoriesAdapter.insertSubCategory(createDigitalGoodsPlaceHolder().toMutableList())
                getGamingPinsList()
                AnalyticsTracker.trackEvent(
                    "Mall",
                    "Digital Goods",
                    "Gaming Pins"
                )
            }
            else -> {
                // The placeholders stay until the first page of billers succeeds, because only
                // currentPage == 1 clears the grid.
                subCategoriesAdapter.insertSubCategory(createDigitalGoodsPlaceHolder().toMutableList())
                if (scrollToPosition) {
                    findViewById<RecyclerView>(R.id.rv_categories).scrollToPosition(
                        currentSelectedCategory)
                }
                // Uses the default arguments: page "1" with 30 items.
                getBillerList()
                AnalyticsTracker.trackEvent(
                    "Mall",
                    "Digital Goods",
                    "Bills"
                )
            }
        }
    }

    /**
     * 1..18 is inclusive, so this gives 18 placeholders, six full rows of the three-column grid.
     */
    private fun createDigitalGoodsPlaceHolder(): List<DigitalGoodsData> {
        val list = mutableListOf<DigitalGoodsData>()
        for (index in 1..18) {
            val data = DigitalGoodsDataAdapter.createPlaceHolder()
            list.add(data)
        }

        return list
    }

    private fun getBillerList(itemsPerPage: String = "30", page: String = "1") {
        // Captured when the request starts, so the observer can tell whether the selection changed
        // before the response came in.
        val requestedCategoryName = currentCategoyName
        // A null category name sends an empty filter string.
        billsViewModel.getBillers(
            itemsPerPage, page, currentCategoyName?.toUpperCase() ?: ""
        ).observe(this, { resource ->
            // Results for a category that is no longer selected are ignored.
            if (requestedCategoryName != currentCategoyName) return@observe
            when(resource.status) {
                Status.SUCCESS -> {
                    val response = resource.data
                    // A missing meta stops paging, and a missing currentPage counts as page 1,
                    // which clears the grid before the result is added.
                    hasNextPage = response?.meta?.hasNextPage ?: false
                    currentPage = response?.meta?.currentPage ?: 1
                    // Page 1 replaces placeholders or earlier content; later pages are appended to
                    // what is already shown.
                    if (currentPage == 1) {
                        subCategoriesAdapter.clearCategoriesList()
                    }
                    response?.result?.let {
                        subCategoriesAdapter.insertSubCategory(it.mapToDigitalGoods())
                    }
                    // Resetting the flag re-enables the scroll listener for the next page.
                    isLoading = false
                }

                Status.ERROR -> {
                    isLoading = false
                }

                Status.LOADING -> {
                    isLoading = true
                }
            }
        })
    }

    /**
     * Has no check for a changed category, unlike getBillerList. LOADING is ignored, so the
     * placeholders from setCategoriesListByCategoryName stay visible while the request runs.
     */
    private fun getGamingPinsList() {
        gamingPinsViewModel.getGamingPins().observe(this, {
            if (it != null) {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> {
                        val data = it.data
                        data?.let {
                            // Clears the placeholders even when the returned list is empty, which
                            // leaves the grid empty. A null data object leaves the placeholders in
                            // place.
                            subCategoriesAdapter.clearCategoriesList()
                            if (!data.gamingPinsList.isNullOrEmpty()) {
                                data.gamingPinsList?.toMutableList()?.let { gamingPinsList ->
                                    subCategoriesAdapter.insertSubCategory(gamingPinsList.mapToDigitalGoods())
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        // Errors are only logged, so the placeholders stay in the grid.
                        AppLogger.logError(TAG, "${" GamingPins ERROR : ${it.errorResponse}"}")
                    }
                }
            }
        })
    }

    /**
     * Shows the built-in categories at once, and then, if the server call succeeds, rebuilds the
     * list with the server categories appended. Other statuses leave the built-ins alone.
     */
    private fun getDigitalGoodsCategory() {
        newCategories.clear()
        newCategories.addAll(digitalGoodsCategories)
        categoriesAdapter.categoriesList = newCategories
        categoriesAdapter.setCategorySelected(currentSelectedCategory)
        billsViewModel.getBillersCategories().observe(this, {
            when (it.status) {
                Status.SUCCESS -> {
                    // Rebuilds from the built-ins on every success, so a repeated emission does
                    // not add the server categories twice.
                    newCategories.clear()
                    newCategories.addAll(digitalGoodsCategories)
                    val data = it.data
                    // Ids continue after the built-ins: with 2 built-ins, the server entry at
                    // index 2 gets id 4. The icon uses the raw name, and the label is lower-cased
                    // then capitalised, so "REAL ESTATE" appears as "Real estate" and is
                    // upper-cased back to "REAL ESTATE" when billers are requested.
                    data?.results?.forEachIndexed { index, resultData ->
                        newCategories.add(
                            DigitalGoodsCategoryViewHolderData(
                                id = digitalGoodsCategories.size + index,
                                resoureceId = getDigitalGoodsIcon(this, resultData),
                                name = resultData.toLowerCase().capitalize()
                            )
                        )
                    }
                    categoriesAdapter.categoriesList = newCategories
                    // Selection is applied again because the adapter was given a new list.
                    categoriesAdapter.setCategorySelected(currentSelectedCategory)
                }
                else -> {}
            }
        })
    }

    /**
     * Chooses the destination from the selected category index, not from anything stored on the
     * tapped item.
     */
    override fun onSubCategoryClick(data: DigitalGoodsData) {
        AppLogger.getInstance().logInfo(TAG, "${"Digital Goods : ${data.name}"}")
        when (currentSelectedCategory) {
            PREPAID_LOAD -> {
                val intent = Intent(this, DigitalGoodsActivity::class.java)
                // These extra keys are the contract with DigitalGoodsActivity; renaming one breaks
                // the screen it opens.
                intent.putExtra("DigitalName", data.name)
                intent.putExtra("DigitalCode", data.code)
                intent.putExtra("DigitalImage", data.logo)
                intent.putExtra("DigitalType", data.type)
                startActivity(intent)
            }

            GAMING_PINS -> {
                // Items with an empty name open nothing.
                if (data.name.isNotEmpty()) {
                    GamingPinsActivity.openScreen(
                        this,
                        GamingPinsData(vendor = data.name, imageUrl = data.logo)
                    )
                }
            }

            else -> {
                // Every bills category, server-provided or index -1, opens the bill payment screen
                // with the item's code.
                BillsPaymentActivity.openScreenFromCategory(this, data.code, false)
            }
        }
    }

    /**
     * Runs before super.attachBaseContext, so no base context is attached yet; the helper gets the
     * incoming context's application context instead. A null context skips the helper calls
     * entirely.
     */
    public override fun attachBaseContext(context: Context?) {
        // Hands the application context to a helper class resolved at runtime
        val applicationContext: Context? = if (context != null) {
            context.applicationContext
        } else {
            context
        }
        if (applicationContext != null) {
            // Gets the helper instance the same way onCreate does, with ClassResolver arguments
            // built from other platform calls.
            val helper = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    178 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    25 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val seed = (stringSeed or 0x95).toShort()
            val tableByte = encodedStrings[188]
            val firstArg = decodeString(seed, tableByte, tableByte.toInt())
            val table = encodedStrings
            val secondArg = decodeString(table[188].toShort(), table[40], 175)
            // Passes the same four arguments (application context, the two decoded strings and the
            // int constant) to "TargetApi" as onCreate does.
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondArg
                args[1] = firstArg
                args[0] = applicationContext
                (ClassResolver.resolve(
                    144 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                    34 - TextUtils.getOffsetAfter("", 0)
                ) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(helper, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass receives the original context, not the application context.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Like onCreate, falls back to a reflectively loaded context when no base context exists, then
     * narrows to the application context.
     */
    public override fun onPause() {
        // Hands the application context to a helper class resolved at runtime
        var context: Context? = baseContext
        if (context == null) {
            val table = encodedStrings
            val indexSeed = table[94].toShort()
            val valueSeed = table[37]
            val holderClass = Class.forName(decodeString(indexSeed, valueSeed, (valueSeed.toInt() or 0x98).toShort().toInt()))
            val table1 = encodedStrings
            context = holderClass.getMethod(decodeString(table1[128].toShort(), table1[206], 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val helper = try {
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    179 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    25 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike onCreate, passes only the context, to a method named "value" on the resolved
            // class, before super.onPause.
            try {
                val args = arrayOf<Any?>(context)
                val first = 144 - (ViewConfiguration.getLongPressTimeout() shr 16)
                val length = PointF.length(0.0f, 0.0f)
                val length1 = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    first,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    34 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(helper, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    /**
     * Follows the same context lookup as onPause, then passes the context to a one-argument
     * "ClientTransaction" method before super.onResume.
     */
    public override fun onResume() {
        // Hands the application context to a helper class resolved at runtime
        var context: Context? = baseContext
        if (context == null) {
            val table = encodedStrings
            val indexSeed = table[94].toShort()
            val valueSeed = table[37]
            val holderClass = Class.forName(decodeString(indexSeed, valueSeed, (valueSeed.toInt() or 0x98).toShort().toInt()))
            val table1 = encodedStrings
            context = holderClass.getMethod(decodeString(table1[128].toShort(), table1[206], 162))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val helper = try {
                val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1) + 177,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                (ClassResolver.resolve(
                    Color.argb(0, 0, 0, 0) + 144,
                    (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                    34 - (Process.myTid() shr 22)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(helper, *args)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper so the original exception propagates before
                // super.onResume is reached.
                throw e.cause ?: e
            }
        }
        super.onResume()
    }
}

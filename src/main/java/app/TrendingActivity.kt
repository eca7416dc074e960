package app

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.widget.SpanSize
import com.belsarel.core_lib.widget.SpannedGridLayoutManager
import com.belsarel.service.storage.model.ExploreDataModel
import o.ExploreViewModel
import o.ScreenNavigator
import o.SpacingDecoration
import ui.ExploreTrendingAdapter

class TrendingActivity : BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    ExploreChildCategoryAdapter.Listener {

    private lateinit var trendingAdapter: ExploreTrendingAdapter
    private lateinit var categoryAdapter: ExploreChildCategoryAdapter
    private lateinit var trendingLayoutManager: SpannedGridLayoutManager
    private lateinit var categoryScrollListener: EndlessScrollListener
    private lateinit var postScrollListener: EndlessScrollListener

    private val viewModel: ExploreViewModel by viewModels()
    private var selectedCategoryCode = "ALL"

    override fun layoutId() = R.layout.activity_trending

    override fun initViews() {
        val trending = getString(R.string.explore_trending_label)
        setTitle(trending)
        Analytics.trackScreen(this, "Trending")
        setupToolbar()

        setupCategories()
        setupTrending()
        observeState()

        refresh()
        ScreenNavigator.navigate(
            ScreenNavigator.Screen.EXPLORE_SCREEN.value
        )
    }

    override fun onResume() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val table = encodedStrings
            val holder = Class.forName(
                decode(
                    (-table[11]).toShort().toInt(),
                    (key or 0xb2).toShort().toInt(),
                    table[37].toInt()
                )
            )
            val table1 = encodedStrings
            context = holder.getMethod(
                decode(
                    table1[16].toShort().toInt(),
                    (key or 0xcb).toShort().toInt(),
                    table1[206].toInt()
                )
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance: Any? = try {
                (ClassResolver.resolve(
                    TextUtils.indexOf("", '0') + 179,
                    (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                    25 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                val offset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    offset,
                    (-1 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                    33 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        Analytics.trackScreen(this, "Explore")
    }

    private fun refresh() {
        findViewById<SwipeRefreshLayout>(R.id.srl_trending).isRefreshing = true
        categoryScrollListener.reset()
        postScrollListener.reset()
        viewModel.clearRequests()
        viewModel.loadCategories(reload = true)
    }

    private fun observeState() {
        viewModel.categories.observe(this) { state ->
            when (state) {
                is ExploreState.Categories -> handleCategories(state)
                is ExploreState.Posts -> handlePosts(state)
                is ExploreState.Error -> {
                    stopRefreshing()
                    trendingAdapter.removeLoadingItem()
                    AppLog.log(
                        "general",
                        "NetWorkError :: Type = " + state.type + " :: Message = " + state.message + " "
                    )
                }
            }
        }
    }

    fun stopRefreshing() {
        runOnUiThread { if (findViewById<SwipeRefreshLayout>(R.id.srl_trending)?.isRefreshing == true) findViewById<SwipeRefreshLayout>(R.id.srl_trending)?.isRefreshing = false }
    }

    override fun onRefresh() {
        refresh()
    }

    override fun onSelected(categoryDataModel: Category) {
        selectedCategoryCode = categoryDataModel.code
        viewModel.loadPosts(
            reload = true,
            category = selectedCategoryCode
        )
    }

    private fun setupCategories() {
        val linearLayoutManager = LinearLayoutManager(
            getContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )

        categoryAdapter = ExploreChildCategoryAdapter(getContext())
        categoryAdapter.submitList(arrayListOf())
        categoryAdapter.listener = this

        findViewById<RecyclerView>(R.id.rv_categories).layoutManager =
            linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_categories).adapter = categoryAdapter

        setupCategoryScroll(linearLayoutManager)
    }

    private fun setupCategoryScroll(layoutManager: LinearLayoutManager) {
        categoryScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                viewModel.loadCategories(reload = false)
            }
        }
        findViewById<RecyclerView>(R.id.rv_categories).addOnScrollListener(categoryScrollListener)
    }

    private fun setupTrending() {
        findViewById<SwipeRefreshLayout>(R.id.srl_trending).setOnRefreshListener(this)

        trendingAdapter = ExploreTrendingAdapter(getContext(), ExploreDataModel(name = "Trending"))

        trendingLayoutManager = SpannedGridLayoutManager(
            orientation = SpannedGridLayoutManager.Orientation.VERTICAL,
            spans = 3
        )

        // Positions 0 and 7 of every 12 items get the larger span
        trendingLayoutManager.setSpanSizeLookup(SpannedGridLayoutManager.SpanSizeLookup { position ->
            when (position % 12) {
                0, 7 -> SpanSize(2, 2)
                else -> SpanSize(1, 1)
            }
        })

        val spacing = getContext().resources.getDimensionPixelSize(R.dimen.trending_spacing)
        val itemDecoration = SpacingDecoration(spacing)

        findViewById<RecyclerView>(R.id.rv_trending).apply {
            addItemDecoration(itemDecoration)
            layoutManager = trendingLayoutManager
            adapter = trendingAdapter
        }
        setupTrendingScroll(trendingLayoutManager)
    }

    // ✅ Trending scroll pagination
    private fun setupTrendingScroll(layoutManager: SpannedGridLayoutManager) {
        postScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {

                trendingAdapter.addLoadingItem()

                AppLog.log("GetCa", "page:: " + page)

                viewModel.loadPosts(
                    reload = false,
                    category = selectedCategoryCode
                )
            }
        }

        findViewById<RecyclerView>(R.id.rv_trending).addOnScrollListener(postScrollListener)
    }

    private fun handleCategories(state: ExploreState.Categories) {
        val isRefresh = state.isRefresh
        val selectFirst = state.selectFirst
        val categories = state.categories

        if (isRefresh) {
            if (selectFirst) {
                if (categories.isNotEmpty()) {

                    categories.first().selected = true
                    selectedCategoryCode = categories.first().code

                    viewModel.loadPosts(
                        reload = true,
                        category = selectedCategoryCode
                    )
                }

                categoryAdapter.submitList(categories.toMutableList())

            } else {
                categories.forEach(categoryAdapter::addItem)
            }


        } else {
            if (selectFirst) {
                viewModel.loadPosts(reload = true, category = "ALL")
            }
        }
    }

    private fun handlePosts(state: ExploreState.Posts) {

        val isRefresh = state.isRefresh
        val posts = state.posts

        stopRefreshing()

        if (isRefresh) {
            trendingAdapter.clearItems()
            postScrollListener.reset()
        }

        trendingAdapter.removeLoadingItem()

        val seen = HashSet<Long>()
        val unique = ArrayList<Post>()

        posts.forEach {
            if (seen.add(it.id))
                unique.add(it)
        }

        trendingAdapter.addPosts(unique)

        if (isRefresh && posts.isNotEmpty()) {
            trendingLayoutManager.scrollToPosition(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearRequests()
    }

    override fun attachBaseContext(context: Context?) {
        val applicationContext: Context? = if (context != null) {
            context.applicationContext
        } else {
            context
        }
        if (applicationContext != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance: Any? = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve(
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 179,
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val seed = key
            val first = decode(
                (seed or 0xaf).toShort().toInt(),
                encodedStrings[105].toShort().toInt(),
                seed.toByte().toInt()
            )
            val shortSeed = key.toShort()
            val second = decode(
                shortSeed.toInt(),
                (shortSeed.toInt() or 0xdc).toShort().toInt(),
                encodedStrings[40].toInt()
            )
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = second
                args[1] = first
                args[0] = applicationContext
                (ClassResolver.resolve(
                    TextUtils.getTrimmedLength("") + 144,
                    Color.alpha(0).toChar(),
                    34 - View.MeasureSpec.getMode(0)
                ) as Class<*>).getMethod(
                    "TargetApi",
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType
                ).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    override fun onPause() {
        var context: Context? = getBaseContext()
        if (context == null) {
            val table = encodedStrings
            val holder = Class.forName(
                decode(
                    (-table[11]).toShort().toInt(),
                    (key or 0xb2).toShort().toInt(),
                    table[37].toInt()
                )
            )
            val table1 = encodedStrings
            context = holder.getMethod(
                decode(
                    table1[16].toShort().toInt(),
                    (key or 0xcb).toShort().toInt(),
                    table1[206].toInt()
                )
            ).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Resolves a helper class at runtime and hands it the application context
            val instance: Any? = try {
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    178 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                    View.getDefaultSize(0, 0).toChar(),
                    24 - TextUtils.indexOf("", '0')
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val args = arrayOf<Any?>(context)
                (ClassResolver.resolve(
                    144 - (android.os.Process.myTid() shr 22),
                    View.MeasureSpec.getMode(0).toChar(),
                    34 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    companion object {
        @JvmField
        val key = 0

        @JvmField
        val encodedStrings = byteArrayOf(112, -59, -4, -75, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38,
            -23, 13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44,
            22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36,
            -24, 31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14,
            52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1,
            -14, 41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42,
            24, 53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13,
            11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56,
            20, 5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2,
            -1, 3, 24, -6, 11, 4, -6, 9, 1, 8
        )

        // Builds a string from the encoded table: each character is the previous one plus a stored delta
        private fun decode(
            x: Int,
            y: Int,
            z: Int
        ): String {
            var current = 101 - z * 2
            val table: ByteArray? = encodedStrings
            val length = x + 5
            var position = y + 4
            val out = ByteArray(length)
            val last = length - 1
            var index = 0
            if (table == null) {
                current = last + current - 5
            }
            while (true) {
                position++
                out[index] = current.toByte()
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                current = current + table!![position] - 5
            }
        }
    }
}

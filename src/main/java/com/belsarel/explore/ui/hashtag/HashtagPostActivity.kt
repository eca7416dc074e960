package com.belsarel.explore.ui.hashtag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.explore.R
import kotlin.math.abs
import o.ActivityHashtagPostBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import o.ClassLocator
import o.ExploreItemListener
import o.ExploreNavigator
import o.ExplorePost
import o.ExplorePostAdapter
import o.ExplorePostDiffCallback
import o.ExploreSection
import o.ExploreSectionRepository
import o.ExploreUser
import o.HashtagPostViewModel
import o.HashtagPostViewModelFactory
import o.ImageLoaderProvider
import javax.inject.Inject
import o.PostUtils
import com.bumptech.glide.request.RequestOptions
import o.SpaceItemDecoration
import o.submitListWithTimeout as attach
import shared.ExploreFeature
import o.ExploreItem

class HashtagPostActivity : AppCompatActivity(),
        SwipeRefreshLayout.OnRefreshListener,
        AppBarLayout.OnOffsetChangedListener,
        ExploreItemListener {

    @Inject
    lateinit var exploreSectionRepository: ExploreSectionRepository

    private var binding: ActivityHashtagPostBinding? = null

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Parsed once from the JSON extra written by start(). The ViewModel factory, header and title
     * all read it, so a missing or malformed extra fails on first access.
     */
    private val exploreSection by lazy {
        val jsonString = intent.extras?.getString(EXTRA_EXPLORE_SECTION)

        Gson().fromJson<ExploreSection<ExplorePost>>(
                jsonString,
                object : TypeToken<ExploreSection<ExplorePost>>() {}.type
        )
    }

    private val imageLoaderProvider: ImageLoaderProvider by lazy {
        ImageLoaderProvider(context = this)
    }

    /**
     * The factory receives the section's list URL, type and preloaded posts. The ViewModel can therefore
     * show the posts carried in the intent before any refresh.
     */
    private val viewModel: HashtagPostViewModel by viewModels {
        HashtagPostViewModelFactory(
                exploreSectionRepository,
                exploreSection.apiUrl,
                exploreSection.exploreType,
                exploreSection.initialData
        )
    }

    /**
     * Three columns in a staggered grid, so tiles of different heights pack without row gaps.
     */
    private val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

    private val adapter: ExplorePostAdapter by lazy { ExplorePostAdapter(ExplorePostDiffCallback(), this) }

    private val navigator: ExploreNavigator? by lazy {
        ExploreFeature.Injector.getInstance().exploreNavigator()
    }

    companion object {

        private const val EXTRA_EXPLORE_SECTION = "EXTRA_EXPLORE_SECTION"

        // Encoded string table read by decode()
        @JvmField
        val STRING_DATA = byteArrayOf(35, 49, -4, -101, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
                13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
                -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
                31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
                25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
                41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
                53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
                47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
                5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
                3, 24, -6, 11, 4, -6, 9, 1, 8)

        @JvmField
        val STRING_SEED = 237

        /**
         * The section travels as a JSON string rather than a Parcelable, and it is read back with
         * the same Gson generic type.
         */
        fun start(context: Context, exploreSection: ExploreSection<out ExploreItem>, requestCode: Int = 1) {
            val starter = Intent(context, HashtagPostActivity::class.java)

            val extras = bundleOf(EXTRA_EXPLORE_SECTION to Gson().toJson(exploreSection))

            starter.putExtras(extras)

            // Only an Activity can start for a result. Any other Context falls back to a plain
            // start, and requestCode is ignored.
            if (context is Activity) {
                context.startActivityForResult(starter, requestCode)
            } else {
                context.startActivity(starter)
            }
        }

        // Rebuilds a string from STRING_DATA, each byte being a running delta of the previous one
        private fun decode(start: Short, base: Short, length: Int): String {
            var value = 101 - base * 2
            var index = start + 4
            val size = length + 5
            val data = STRING_DATA
            val out = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                value = value + last - 5
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                position++
                value = value + data[index] - 5
                index++
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // baseContext can be null if a lifecycle hook runs before attach. A reflective lookup then
        // provides the context, and the application context is used from here on.
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextSource = Class.forName(decode(179.toShort(), data[37].toShort(), -data[11]))
            val nameStart = (STRING_SEED and 0x3de).toShort()
            context = contextSource.getMethod(decode(nameStart, data[206].toShort(), data[16].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Reflective hooks into helper classes located at runtime
            val instance = try {
                (ClassLocator.locate(178 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        25 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures in InvocationTargetException. Rethrowing the cause
                // surfaces the real exception.
                throw e.cause ?: e
            }
            val start = STRING_DATA[188].toShort()
            val base = start.toByte()
            val first = decode(start, base.toShort(), base.toInt() or 0xaf)
            val second = decode(221.toShort(), STRING_DATA[40].toShort(), STRING_DATA[188].toInt())
            try {
                (ClassLocator.locate((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 144,
                        (android.os.Process.myPid() shr 22).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 34) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(instance, context, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The reflective calls above run before super.onCreate and injection, so they cannot rely
        // on injected fields or the binding.
        super.onCreate(savedInstanceState)
        // Injection must precede the first use of viewModel, because its factory reads
        // exploreSectionRepository.
        ExploreFeature.Injector.getInstance().exploreComponent().inject(this)
        val newBinding = ActivityHashtagPostBinding.inflate(layoutInflater)
        setContentView(newBinding.root)
        // The binding is stored only after setContentView. Every setup helper returns early while
        // it is null.
        binding = newBinding

        setupAppBar()
        bindHeader()
        setupList()
        observePosts()
    }

    override fun attachBaseContext(context: Context?) {
        val appContext = context?.applicationContext
        if (appContext != null) {
            val instance = try {
                (ClassLocator.locate(179 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        25 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val start = STRING_DATA[188].toShort()
            val base = start.toByte()
            val first = decode(start, base.toShort(), base.toInt() or 0xaf)
            val second = decode(221.toShort(), STRING_DATA[40].toShort(), STRING_DATA[188].toInt())
            try {
                (ClassLocator.locate(TextUtils.indexOf("", '0', 0, 0) + 145,
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 34) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(instance, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hook runs first and uses the application context, because the activity's own base
        // context is not attached yet.
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextSource = Class.forName(decode(179.toShort(), data[37].toShort(), -data[11]))
            val nameStart = (STRING_SEED and 0x3de).toShort()
            context = contextSource.getMethod(decode(nameStart, data[206].toShort(), data[16].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassLocator.locate(178 - (KeyEvent.getMaxKeyCode() shr 16), Color.red(0).toChar(),
                        MotionEvent.axisFromString("") + 26) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLocator.locate(143 - TextUtils.indexOf("", '0', 0, 0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                        View.resolveSize(0, 0) + 34) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hook runs before super.onPause, while the activity is still in its resumed state.
        super.onPause()
    }

    override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val data = STRING_DATA
            val contextSource = Class.forName(decode(179.toShort(), data[37].toShort(), -data[11]))
            val nameStart = (STRING_SEED and 0x3de).toShort()
            context = contextSource.getMethod(decode(nameStart, data[206].toShort(), data[16].toInt()))
                    .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val instance = try {
                (ClassLocator.locate(SystemClock.elapsedRealtime().compareTo(0L) + 177,
                        TextUtils.indexOf("", "", 0).toChar(),
                        View.resolveSizeAndState(0, 0, 0) + 25) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassLocator.locate(144 - Color.red(0), Gravity.getAbsoluteGravity(0, 0).toChar(),
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 34) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The hook runs before super.onResume, with the same context resolution as onCreate.
        super.onResume()
    }

    private fun setupAppBar() {
        val binding = binding ?: return
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = exploreSection.header
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0).
        // Otherwise a downward drag in the list would refresh instead of expanding the header.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = when {
                verticalOffset >= 0 -> true
                else -> false
            }
        })

        // This second registration drives the toolbar title and colour. The lambda above handles
        // only the refresh gate.
        binding.appBar.addOnOffsetChangedListener(this)

        // The spinner starts on before any data arrives. Only the attach callback in observePosts
        // turns it off.
        binding.swipeRefresh.isRefreshing = true
    }

    private fun observePosts() {
        viewModel.posts.observe(this, Observer {
            adapter.attach(it, this, handler) { postList ->
                binding?.swipeRefresh?.isRefreshing = false
                // The cover fallback runs only when the section has no image of its own. It reruns
                // on every delivered list, so the header follows whichever post is first after a
                // refresh.
                if (exploreSection.bannerUrl.isEmpty()) {
                    val coverUrl = PostUtils.firstPost(postList)?.coverUrl
                    // A missing cover becomes an empty URL, so Glide shows the error drawable,
                    // which is the same title-based placeholder.
                    loadHeaderImage(coverUrl ?: "", exploreSection.header)
                }
            }
        })
    }

    private fun bindHeader() {
        val binding = binding ?: return
        binding.titleText.text = exploreSection.header
        loadHeaderImage(exploreSection.bannerUrl, exploreSection.header)
    }

    private fun loadHeaderImage(url: String, title: String) {
        val binding = binding ?: return
        val requestOptions = RequestOptions().centerCrop().dontAnimate().dontTransform().placeholder(imageLoaderProvider.loadHashtagBanner(title)).error(imageLoaderProvider.loadHashtagBanner(title)).diskCacheStrategy(DiskCacheStrategy.ALL)
        // Glide ties this request to the header view, so a newer load into the same view replaces
        // an earlier one. This matters when the first-post cover later overrides the section
        // image.
        Glide.with(binding.headerImage).load(url).apply(requestOptions).into(binding.headerImage)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val binding = binding ?: return
        val toolbar = binding.toolbar ?: return

        when {
            // At full collapse, |offset| reaches totalScrollRange. For example, with a range of
            // 300 an offset of -300 shows the title on a solid bar. A null layout gives a range of
            // 0, which counts as collapsed.
            abs(verticalOffset) >= (appBarLayout?.totalScrollRange
                    ?: 0) -> {
                supportActionBar?.title = exploreSection.header
                toolbar.setBackgroundColor(ActivityCompat.getColor(toolbar.context, R.color.explore_header))
            }

            else -> {
                // While the header is visible its own titleText shows the title, so the toolbar
                // title is blanked and the bar stays transparent.
                supportActionBar?.title = ""
                toolbar.setBackgroundColor(ActivityCompat.getColor(toolbar.context, android.R.color.transparent))
            }
        }
    }

    private fun setupList() {
        val binding = this.binding ?: return
        val dimension = binding.root.resources.getDimensionPixelSize(R.dimen.dimen_8)
        val spaceItemDecoration = SpaceItemDecoration(dimension)

        binding.swipeRefresh.setOnRefreshListener(this)

        binding.recyclerView.addItemDecoration(spaceItemDecoration)

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onRefresh() {
        // The spinner shown by the swipe gesture is cleared when the refreshed list reaches the
        // adapter.
        viewModel.refresh()
    }

    override fun onPostClick(explorePost: ExplorePost) {
        // navigator is nullable, so clicks are silently ignored when the injector supplies none.
        navigator?.openPost(this, explorePost)
    }

    override fun onUserClick(exploreUser: ExploreUser) {
        navigator?.openUser(this, exploreUser)
    }

}

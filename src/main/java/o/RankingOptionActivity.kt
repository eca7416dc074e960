/*
 * Shows a list of ranking categories and opens the chosen ranking screen when a row is tapped.
 * Before super.attachBaseContext, super.onCreate, super.onResume and super.onPause run, each
 * lifecycle method resolves an application context and makes reflective calls. For each, it gets
 * an instance from a static no-argument method on a class from ClassProvider.load, then calls a
 * method on it with that context. onCreate then inflates the layout, wires the back button and
 * fills a RecyclerView adapter, whose last three gold rows depend on RankingVisibilityViewModel
 * flags. A throwable from any reflective call is rethrown unwrapped, so it ends that lifecycle
 * step before the super call.
 */
package o

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R

class RankingOptionActivity : AppCompatActivity() {
    companion object {
        /**
         * Combined with 0x80 by bitwise OR to form the first argument of one decode call in
         * onCreate, onResume and onPause.
         */
        const val KEY = 75
        /**
         * Signed bytes that decode reads one by one as the step between consecutive output
         * characters. Entries at fixed indexes are also passed directly as decode arguments.
         */
        @JvmField
        val ENCODED = byteArrayOf(
            58, -63, -75, 34, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8,
        )

        // Rebuilds a string from a slice of the ENCODED table
        private fun decode(a: Short, b: Short, c: Short): String {
            // The result is built byte by byte. Each byte after the first equals the previous byte
            // minus the next table entry minus 5, and each byte is truncated to 8 bits.
            val data = ENCODED
            // The loop increments index before it reads, so the first table entry used is data[a +
            // 5].
            var index = a + 4
            // The first output byte comes only from b, as b * 2 + 57; the table is read only from
            // the second byte on.
            var current = b * 2 + 57
            // c sets the output length: c = 170 gives 10 bytes. c must be at most 179. At 180 the
            // first write goes out of bounds, and above 180 the array size is negative.
            val length = 180 - c
            val out = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (data == null) {
                current = index - last - 5
            }
            // The loop writes one byte per pass and returns after writing the byte at position
            // last. A result of length n therefore reads n - 1 table entries.
            while (true) {
                index++
                out[pos] = current.toByte()
                if (pos == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length always
                    // equals length.
                    return String(out, Charsets.ISO_8859_1)
                }
                // The next byte is derived from data[index], where index was advanced at the top
                // of this pass.
                pos++
                current = current - data[index] - 5
            }
        }

        /**
         * The Intent carries no extras or flags, so every launch builds the same list from the
         * view model flags alone.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, RankingOptionActivity::class.java)
            )
        }
    }
    
    /**
     * Null until setupRecyclerView runs. Every add*Option call uses ?. so it does nothing if
     * called earlier.
     */
    private var adapter: RankingOptionAdapter? = null
    /**
     * Lazily created on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel: RankingVisibilityViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        // getBaseContext is declared nullable here. When it returns null, the context comes from a
        // static no-argument method found by decoded class and method names and invoked with a
        // null receiver.
        val ctx0 = baseContext ?: Class.forName(decode(178, (-ENCODED[191]).toByte().toShort(), 154))
            .getMethod(decode((KEY or 0x80).toShort(), ENCODED[11].toShort(), 162)).invoke(null) as Context?
        val baseCtx0 = ctx0?.applicationContext
        // Without an application context, all reflective calls are skipped and creation continues
        // normally.
        if (baseCtx0 != null) {
            // Reflective calls into a class resolved at runtime
            val instance = try {
                (ClassProvider.load(
                    View.resolveSizeAndState(0, 0, 0) + 178,
                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps failures of the called method in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, and the throwable itself
                // is used when it has no cause.
                throw e.cause ?: e
            }
            // Both strings are decoded the same way in attachBaseContext, so both methods pass the
            // same two values to TargetApi.
            val first = decode(ENCODED[206].toShort(), ENCODED[71].toShort(), ENCODED[188].toShort())
            val mask = ENCODED[188]
            val second = decode(220, mask.toShort(), (mask.toInt() or 0xAF).toShort())
            // TargetApi is called on the instance obtained above with the application context, the
            // two decoded strings and a fixed int. The arguments of the preceding load call come
            // from platform queries on fixed inputs.
            try {
                val minVolume = AudioTrack.getMinVolume()
                (ClassProvider.load(
                    144 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 34
                ) as Class<*>).getMethod(
                    "TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType
                ).invoke(instance, baseCtx0, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onCreate runs only after the reflective block either completes or is skipped. Any
        // exception there prevents the layout from ever being set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranking_option)
        setupBackButton()
        setupRecyclerView()
        // The screen is tracked on every onCreate, including recreation after a configuration
        // change.
        AnalyticsTracker.trackScreen(this, RankingKind.RANKINGS)
    }

    /**
     * Memoizes findViewById results by id. Kotlin's getOrPut treats a stored null as absent, so an
     * id missing from the layout is looked up again on every call.
     */
    private val viewCache: MutableMap<Int, android.view.View?> = mutableMapOf()
    private fun <T : android.view.View> cachedView(id: Int): T? {
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
        // where the result is used, not here.
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById<android.view.View>(id) } as T?
    }

    
    private fun setupRecyclerView() {
        adapter = RankingOptionAdapter()
        cachedView<RecyclerView>(R.id.rvRankingOption)?.apply {
            layoutManager = LinearLayoutManager(this@RankingOptionActivity)
            // Inside apply, an unqualified adapter would refer to the RecyclerView's own property.
            // The qualified this@RankingOptionActivity is needed to assign the activity's field.
            adapter = this@RankingOptionActivity.adapter

        }
        
        // Options are added in a fixed call order: the four general rankings first, then the gold
        // ones.
        addUltraRatersOption()
        addMostRatedPostOption()
        addUserRankingOption()
        addMerchantRankingOption()
        
        // Only show gold option cards if gold ranking is enabled
        if (viewModel.isCampaignsRankingVisible()) {
            // Each gold row has its own flag and is checked only when the campaigns flag is true.
            // A gold flag set on its own adds nothing.
            if (viewModel.isGoldGiverVisible()) {
                addGoldGiverOption()
            }
            if (viewModel.isGoldDiggerVisible()) {
                addGoldDiggerOption()
            }
            if (viewModel.isGoldInfluencerVisible()) {
                addGoldInfluencerOption()
            }
        }
    }
    
    /**
     * Each add*Option method follows the same pattern: an icon, a localized title and a click
     * listener that ignores the clicked item and opens one fixed ranking screen.
     */
    private fun addUltraRatersOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_icon_top_ultra_raters,
                title = getString(R.string.ranking_top_ultra_raters_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        UltraRatersRanking.open(this@RankingOptionActivity)
                    }
                }
            )
        )
    }
    
    private fun addMostRatedPostOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_diamond_image_png,
                title = getString(R.string.ranking_most_rated_post_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        MostRatedPostRanking.open(this@RankingOptionActivity)
                    }
                }
            )
        )
    }
    
    private fun addUserRankingOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_icon_user,
                title = getString(R.string.main_discover_user_ranking_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        // The user and merchant rows share RankingList and differ only in the
                        // string passed here, "user" or "merchant".
                        RankingList.open(this@RankingOptionActivity, "user")
                    }
                }
            )
        )
    }
    
    private fun addMerchantRankingOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_icon_merchant,
                title = getString(R.string.main_discover_merchant_ranking_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        RankingList.open(this@RankingOptionActivity, "merchant")
                    }
                }
            )
        )
    }
    
    private fun addGoldGiverOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_gold_giver,
                title = getString(R.string.ranking_top_gold_giver_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        TopGoldGiverRanking.open(this@RankingOptionActivity)
                    }
                }
            )
        )
    }
    
    private fun addGoldDiggerOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_gold_digger,
                title = getString(R.string.ranking_top_gold_digger_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        TopGoldDiggerRanking.open(this@RankingOptionActivity)
                    }
                }
            )
        )
    }
    
    private fun addGoldInfluencerOption() {
        adapter?.addOption(
            RankingOptionAdapter.RankingOption(
                iconRes = R.drawable.ranking_gold_influencer,
                title = getString(R.string.ranking_top_gold_influencer_label),
                onClick = object : RankingOptionAdapter.OnItemClickListener {
                    override fun onItemClick(item: RankingOptionAdapter.RankingOption) {
                        TopGoldInfluencerRanking.open(this@RankingOptionActivity)
                    }
                }
            )
        )
    }
    
    private fun setupBackButton() {
        // The !! throws NullPointerException during onCreate if the layout has no iv_back view.
        ViewClickBinder.bind(cachedView<ImageView>(R.id.iv_back)!!) {
            onBackPressed()
        }
    }

    /**
     * Runs before onCreate, while getBaseContext has not been set yet. It therefore reads the
     * application context from newBase instead of using the null fallback the other lifecycle
     * methods have.
     */
    override fun attachBaseContext(newBase: Context?) {
        val baseCtx = newBase?.applicationContext
        // A null newBase skips the reflective calls and goes straight to super.attachBaseContext.
        if (baseCtx != null) {
            // Reflective calls into a class resolved at runtime
            val instance = try {
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassProvider.load(
                    (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 178,
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar(),
                    KeyEvent.keyCodeFromString("") + 25
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = decode(ENCODED[206].toShort(), ENCODED[71].toShort(), ENCODED[188].toShort())
            val mask = ENCODED[188]
            val second = decode(220, mask.toShort(), (mask.toInt() or 0xAF).toShort())
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassProvider.load(
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 143,
                    TextUtils.indexOf("", "").toChar(),
                    34 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>).getMethod(
                    "TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType
                ).invoke(instance, baseCtx, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.attachBaseContext must still run, or the activity has no base context for later
        // calls. The reflective block is placed before it.
        super.attachBaseContext(newBase)
    }
    
    /**
     * These overrides only delegate to super, but they declare nullable return types, which is
     * what lets the lifecycle methods write baseContext ?: fallback.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }
    
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }
    
    override fun getResources(): android.content.res.Resources? {
        return super.getResources()
    }

    /**
     * Uses the same context resolution and instance lookup as onCreate. The second call here takes
     * only the context, through an overload of ClientTransaction that has a Context parameter.
     */
    override fun onResume() {
        val ctx0 = baseContext ?: Class.forName(decode(178, (-ENCODED[191]).toByte().toShort(), 154))
            .getMethod(decode((KEY or 0x80).toShort(), ENCODED[11].toShort(), 162)).invoke(null) as Context?
        val baseCtx0 = ctx0?.applicationContext
        if (baseCtx0 != null) {
            // Reflective calls into a class resolved at runtime
            val instance = try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (ClassProvider.load(
                    178 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    25 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The class loaded here is called as an instance method on the object from the
            // previous block, so that block must succeed first.
            try {
                (ClassProvider.load(
                    144 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    Color.green(0).toChar(),
                    33 - TextUtils.lastIndexOf("", '0', 0)
                ) as Class<*>).getMethod("ClientTransaction", Context::class.java).invoke(instance, baseCtx0)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
    }

    /**
     * Mirrors onResume, but the second call is a method named value that takes a Context. It runs
     * before super.onPause, so an exception from it skips the platform's pause handling.
     */
    override fun onPause() {
        val ctx0 = baseContext ?: Class.forName(decode(178, (-ENCODED[191]).toByte().toShort(), 154))
            .getMethod(decode((KEY or 0x80).toShort(), ENCODED[11].toShort(), 162)).invoke(null) as Context?
        val baseCtx0 = ctx0?.applicationContext
        if (baseCtx0 != null) {
            // Reflective calls into a class resolved at runtime
            val instance = try {
                (ClassProvider.load(
                    178 - KeyEvent.getDeadChar(0, 0),
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    25 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                ) as Class<*>).getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ClassProvider.load(
                    View.combineMeasuredStates(0, 0) + 144,
                    (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                    34 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>).getMethod("value", Context::class.java).invoke(instance, baseCtx0)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

}

/*
 * Hosts the campaign creation flow: an activity with a data-bound layout whose toolbar and action
 * button are driven by hosted fragments through MainHost and public helpers. start() puts an
 * optional post and campaign id into the Intent, and setupNavigation reads them back to decide
 * where navigation begins. Before attachBaseContext, onCreate, onPause and onResume reach the
 * superclass, each resolves classes through ClassResolver and invokes methods on them reflectively
 * with the application context, passing strings rebuilt by decode from stringTable. binding is
 * assigned only in onCreate, so every toolbar and button helper depends on onCreate having run
 * first.
 */
package app

import o.CampaignActivityCreateBinding
import o.CampaignListDirections
import o.MainHost
import core.CampaignDirections
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.belsarel.campaigns.R
import com.belsarel.campaigns.datamodel.Campaign
import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.CampaignSectionType

class CampaignCreateActivity : AppCompatActivity(), MainHost {
    /**
     * Passed as the only top-level destination id. No destination has id -1, so every screen, the
     * start one included, counts as non-top-level and shows an Up arrow.
     */
    private val INVALID_ID: Int = -1
    /**
     * Set in onCreate after super.onCreate. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CampaignActivityCreateBinding

    /**
     * Returns the parcelable stored under POST by start(), or null when the activity was launched
     * without a post.
     */
    fun getPost(): CampaignPost? {
        return intent
            ?.getParcelableExtra<CampaignPost>(POST)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained reflectively through the encoded string table
            val table = stringTable
            // Both the class name and the static method name come from decode with fixed table
            // offsets. The method is invoked with no receiver, so it must be static.
            val contextHolder = Class.forName(decode(table[94].toInt(), table[37].toShort(), -table[11].toInt()))
            context = contextHolder.getMethod(decode(table[128].toInt(), table[206].toShort(), table[16].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            // From here on only the application context is used, never the activity itself.
            context = context.applicationContext
        }
        // With no context at all, the reflective block is skipped and the normal setup below still
        // runs.
        if (context != null) {
            // Resolves a class from three computed arguments and invokes its static no-argument
            // ClientTransaction method. The returned object is the receiver for the second
            // reflective call.
            val service = try {
                (ClassResolver.resolve(
                    AndroidCharacter.getMirror('0').code + 130,
                    Color.green(0).toChar(),
                    25 - Color.alpha(0)
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps the target's exceptions. Rethrowing the cause surfaces the
                // original error, which escapes onCreate before super.onCreate and so aborts the
                // launch.
                throw e.cause ?: e
            }
            val seed = (DECODE_BASE or 0xd9).toShort()
            val marker = stringTable[188]
            // The same two strings are built again in attachBaseContext from the same table
            // offsets.
            val first = decode(seed.toInt(), marker.toShort(), (marker.toInt() or 0xaf).toShort().toInt())
            val second = decode(stringTable[188].toInt(), stringTable[40].toShort(), stringTable[188].toInt())
            // Invokes a four-argument TargetApi method on the object obtained above. It receives
            // the application context, both decoded strings and a fixed int.
            try {
                (ClassResolver.resolve(
                    Drawable.resolveOpacity(0, 0) + 144,
                    TextUtils.indexOf("", "", 0).toChar(),
                    34 - View.resolveSize(0, 0)
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(service, context, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onCreate(savedInstanceState)
        // Must precede setupNavigation, which reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.campaign_activity_create)
        setupNavigation()
    }

    private val tag = CampaignCreateActivity::class.simpleName

    fun setupNavigation() {
        // The cast throws if the layout has no NavHostFragment under nav_host_fragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val navController = navHostFragment
            .navController

        val appBarConfiguration = AppBarConfiguration.Builder(INVALID_ID)
            .setFallbackOnNavigateUpListener {
                // Runs when navigateUp has nothing to pop, so Up on the first screen behaves like
                // the back key.
                onBackPressed()
                true
            }
            .build()
        // Lets the toolbar title and Up arrow follow the current destination.
        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
        binding.toolbar
            .setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.infoMenu -> {
                        openTermsAndConditions()
                        // Returning true marks the click as handled.
                        true
                    }

                    R.id.filterMenu -> {
                        true
                    }

                    else -> false
                }
            }

        // Inside run, getStringExtra is the Intent's, while getString(int) resolves to the
        // activity's resources.
        intent?.run {
            val post = getPost()

            // Only the first media content decides the media type. A post with no media contents
            // falls through to the campaign-id branch.
            val mediaContent = post
                ?.mediaContents
                ?.firstOrNull()
            val type = mediaContent
                ?.type
            // A missing id becomes an empty string, so absent and empty ids are treated alike
            // below.
            val campaignId = getStringExtra(CAMPAIGN_ID)
                ?: ""

            val title = getString(R.string.campaign_create_title)

            // The post branch wins: when both a post and a campaign id are present, the id is
            // ignored.
            if (post != null && mediaContent != null && type != null) {
                val inflater = navHostFragment
                    .navController
                    .navInflater

                // Replaces the graph that came from the layout, with its start destination set
                // before it is assigned.
                navController
                    .graph = inflater
                    .inflate(R.navigation.campaign_campaigns_nav_graph)
                    .apply { setStartDestination(R.id.campaign_create_nav_graph_xml) }

                // Wraps the single post in a Campaign of EXISTING_SECTION type and opens the
                // poster picker with the create title.
                navController
                    .navigate(
                        CampaignDirections.actionCampaignStartToPosterPicker(
                            Campaign.create(
                                CampaignSectionType.EXISTING_SECTION,
                                listOf(post),
                                type.toMediaType(),
                                true
                            ),
                            title
                        ),
                        navOptions {
                            // Inclusive pop removes campaignSelectTypeFragment as well, so back
                            // does not return to it.
                            popUpTo(R.id.campaignSelectTypeFragment) { inclusive = true }
                        }
                    )
            } else if (campaignId.isNotEmpty()) {
                // Opens the existing campaign and pops up to and including
                // campaignSelectWhoFragment. With neither a post nor an id, the layout's graph
                // stays at its start destination.
                navController
                    .navigate(
                        ExploreFragmentDirections.actionOpenExistingGoldenGem(
                            campaignId,
                            getString(R.string.campaign_campaigns_title)
                        ),
                        NavOptions.Builder()
                            .setPopUpTo(R.id.campaignSelectWhoFragment, true)
                            .build()
                    )
            }
        }
    }

    /**
     * Looks up the nav host again on each click rather than caching the controller.
     */
    private fun openTermsAndConditions() {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController
            .navigate(CampaignListDirections.actionOpenTermsAndCondition())
    }

    // The info menu item is always hidden, whatever is passed
    fun showInfoMenu(show: Boolean = true) {
        binding.toolbar.menu.findItem(R.id.infoMenu).isVisible = false
    }

    /**
     * Clears the text and installs a no-op click listener, so a stale handler from a previous
     * screen cannot fire.
     */
    fun resetActionButton() {
        setActionButtonText("")
        setOnActionButtonClick {}
        showInfoMenu(false)
    }

    // The campaigns list (o.CampaignListFragment) sets up this screen's toolbar through these.
    override fun setBackButtonVisible() = setupBackNavigation()

    /**
     * The MainHost call can only show the title, never hide it.
     */
    override fun setTitleVisible() = showTitle(true)

    override fun setFilterMenuVisible(visible: Boolean) = showFilterMenu(visible)

    /**
     * Hands callers the live toolbar, so their changes affect this screen directly.
     */
    override fun toolbarMenu(): Toolbar = getToolbar()

    /** This screen shows no loading of its own. */
    override fun setLoading(loading: Boolean) {}

    /**
     * Throws if the current menu has no filterMenu item.
     */
    fun showFilterMenu(show: Boolean = true) {
        binding.toolbar.menu.findItem(R.id.filterMenu).isVisible = show
    }

    fun setupBackNavigation() {
        // The toolbar keeps a single navigation listener, so this replaces the one NavigationUI
        // installed; Up then acts as back instead of navigateUp.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun showAmountDialog(amount: Double) {
        // The dialog's callback passes the amount given here. If CampaignsModule has no callback
        // registered, nothing happens.
        AmountDialogFragment.show(supportFragmentManager, amount) {
            CampaignsModule.getCallback()?.onAmountSelected(amount, this)
        }
    }

    fun getToolbar(): Toolbar {
        return binding.toolbar
    }

    fun setActionButtonText(text: String) {
        binding.actionButton.text = text
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled

        // A disabled button is drawn at half opacity as a visual cue.
        if (enabled) {
            binding.actionButton.alpha = 1f
        } else {
            binding.actionButton.alpha = 0.5f
        }
    }

    fun setOnActionButtonClick(onClick: () -> Unit) {
        binding.actionButton.setOnClickListener { onClick() }
    }

    fun showTitle(show: Boolean) {
        // Clearing the toolbar title leaves the text to titleTextView. When hiding, the toolbar
        // title is left untouched.
        if (show) {
            binding.toolbar.title = ""
        }

        // The text is reset to the campaigns title on every call, whatever was shown before.
        binding.titleTextView.text = getString(R.string.campaign_campaigns_title)
        binding.titleTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Follows the same reflective pattern as onCreate, but without the fallback context lookup. A
     * null incoming context skips it.
     */
    public override fun attachBaseContext(context: Context?) {
        val appContext = context?.applicationContext
        if (appContext != null) {
            val service = try {
                val offset = 178 - (KeyEvent.getMaxKeyCode() shr 16)
                val uptimeMillis = SystemClock.uptimeMillis()
                (ClassResolver.resolve(
                    offset,
                    (java.lang.Long.signum(uptimeMillis) - 1).toChar(),
                    25 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                // As in onCreate, the original exception propagates and super.attachBaseContext is
                // never reached.
                throw e.cause ?: e
            }
            val seed = (DECODE_BASE or 0xd9).toShort()
            val marker = stringTable[188]
            val first = decode(seed.toInt(), marker.toShort(), (marker.toInt() or 0xaf).toShort().toInt())
            val second = decode(stringTable[188].toInt(), stringTable[40].toShort(), stringTable[188].toInt())
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                val length = PointF.length(0.0f, 0.0f)
                (ClassResolver.resolve(
                    144 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    34 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>)
                    .getMethod(
                        "TargetApi",
                        Context::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType
                    )
                    .invoke(service, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The superclass still receives the original context, not the application context.
        super.attachBaseContext(context)
    }

    /**
     * These three overrides only delegate to the superclass.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    /**
     * Runs the reflective pattern before super.onPause. The context lookup matches onCreate.
     */
    public override fun onPause() {
        var context: Context? = baseContext
        if (context == null) {
            val table = stringTable
            val contextHolder = Class.forName(decode(table[94].toInt(), table[37].toShort(), -table[11].toInt()))
            context = contextHolder.getMethod(decode(table[128].toInt(), table[206].toShort(), table[16].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Obtains the receiver the same way as in onCreate.
            val service = try {
                (ClassResolver.resolve(
                    178 - TextUtils.getOffsetBefore("", 0),
                    View.combineMeasuredStates(0, 0).toChar(),
                    TextUtils.indexOf("", "", 0) + 25
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Here the second method is value, taking only the application context.
            try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val offset = 145 - java.lang.Long.signum(elapsedRealtimeNanos)
                val key = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    offset,
                    key,
                    35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                ) as Class<*>)
                    .getMethod("value", Context::class.java)
                    .invoke(service, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Reached only if both reflective calls succeeded.
        super.onPause()
    }

    /**
     * Uses the same pattern again, this time calling a one-argument ClientTransaction overload
     * with the application context.
     */
    public override fun onResume() {
        var context: Context? = baseContext
        if (context == null) {
            val table = stringTable
            val contextHolder = Class.forName(decode(table[94].toInt(), table[37].toShort(), -table[11].toInt()))
            context = contextHolder.getMethod(decode(table[128].toInt(), table[206].toShort(), table[16].toInt()))
                .invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            val service = try {
                (ClassResolver.resolve(
                    TextUtils.lastIndexOf("", '0', 0) + 179,
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    25 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                ) as Class<*>)
                    .getMethod("ClientTransaction")
                    .invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(
                    144 - KeyEvent.getDeadChar(0, 0),
                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                    TextUtils.getOffsetBefore("", 0) + 34
                ) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java)
                    .invoke(service, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Skipped if either reflective call throws.
        super.onResume()
    }

    companion object {
        /**
         * ORed with 0xd9 to form the seed passed to decode in attachBaseContext and onCreate.
         */
        const val DECODE_BASE = 4

        val POST = "POST"

        /**
         * The space is part of the key, so readers must use this constant rather than retyping the
         * string.
         */
        val CAMPAIGN_ID = "CAMPAIGN ID"

        // Encoded data read by decode()
        @JvmField
        val stringTable = byteArrayOf(
            35, -117, -17, -35, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3,
            -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34,
            10, 2, -26, 44, 22, -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4,
            25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31, 33, -11, 19, -22,
            34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43,
            -14, 52, 25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44,
            38, 11, -59, 56, 16, -19, 27, -1, -14, 41, -9, -10, 2, -29, 59, -3, -23, -9,
            60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53, -12,
            -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12,
            56, -26, -13, 11, 47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2,
            -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5, -61, 24, 39, 22, -6, 18,
            -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5,
            1, 2, -1, 3, 24, -6, 11, 4, -6, 9, 1, 8)

        /**
         * Omits either extra when its argument is null, which setupNavigation then reads as
         * absent. With neither extra set, the activity opens on its graph's start destination.
         */
        fun start(context: Context, post: CampaignPost? = null, campaignId: String? = null) {
            Intent(context, CampaignCreateActivity::class.java)
                .apply {
                    if (post != null) {
                        putExtra(POST, post)
                    }

                    if (campaignId != null) {
                        putExtra(CAMPAIGN_ID, campaignId)
                    }
                }
                .also { context.startActivity(it) }
        }

        // Rebuilds a string from running deltas in the encoded table
        private fun decode(start: Int, seed: Short, length: Int): String {
            // Reading moves forward from 224 - start. Decoding needs 224 - start + length + 4 to
            // be within the table.
            var index = 224 - start
            // The output is always five bytes longer than length.
            val size = length + 5
            // The first output byte depends only on seed. For example, seed 10 gives 101 - 20 =
            // 81.
            var current = 101 - seed * 2
            val table = stringTable
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                current = size + current - 5
            }
            while (true) {
                val next = position + 1
                // Each value is narrowed to a byte, so only its low eight bits are kept.
                bytes[position] = current.toByte()
                index++
                if (next == size) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string has size
                    // characters.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each next byte is the previous value plus the table byte minus 5. For example,
                // current 81 and table byte 7 give 83.
                current = current + table[index] - 5
                position = next
            }
        }
    }
}

/*
 * Shows device media in a three-column grid, with an album picker in a popup anchored on the
 * title, and sends a tapped item to an editing screen. setupViews builds the popup, asks the view
 * model for albums and for the default album's images, then wires clicks, the grid, paging and two
 * LiveData observers. The albums observer fills the popup, and the images observer fills the
 * adapter. The popup item ids are indexes into the albums field, so the two must stay in step. An
 * OK result from the editor (request 1006) is passed back to the caller, and this screen then
 * closes.
 */
package o

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import com.belsarel.R
import kotlinx.android.synthetic.main.activity_moment_gallery.*
import shared.clicks
import java.io.File
import kotlin.math.sign

/**
 * Registers itself as the adapter's click callback in setupRecyclerView, so grid taps arrive in
 * onGalleryItemClick.
 */
class MomentGalleryActivity : BaseActivity(), GalleryMomentAdapter.OnGalleryItemClickListener {

    private val viewModel: MomentGalleryViewModel by viewModels()
    /**
     * Created lazily on first use; setupRecyclerView and ScrollLoader share this single instance.
     */
    private val adapter by lazy { GalleryMomentAdapter(getContext()) }
    private val layoutManager by lazy {
        // Three spans, vertical, not reversed.
        GridLayoutManager(this , 3 , GridLayoutManager.VERTICAL ,false)
    }
    /**
     * Stays null until setupPopupMenu runs; showAlbumMenu rebuilds it when it is null.
     */
    private var popupMenu: PopupMenu? = null
    private var scrollListener: EndlessScrollListener? = null

    /**
     * Replaced only when a non-empty album list arrives. Menu item i maps to albums[i].
     */
    private var albums: List<GalleryAlbum> = emptyList()
    private var selectedAlbum: GalleryAlbum? = null

    override fun layoutId(): Int = R.layout.activity_moment_gallery

    /**
     * The popup must exist before the albums observer fills it, and refreshAlbums clears it before
     * the load. openAlbum runs with its default "0" argument.
     */
    override fun setupViews() {
        setupPopupMenu()
        refreshAlbums()
        openAlbum()
        bindClicks()
        setupRecyclerView()
        setupScrollListener()
        observeAlbums()
        observeMediaList()
    }

    public override fun onResume() {
        // When baseContext is null, a Context is fetched by a static reflective call whose class
        // and method names come from decodeString.
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(decodeString(-STRING_DATA[11], STRING_DATA[94].toInt(), STRING_DATA[37].toInt()))
            context = contextClass.getMethod(decodeString(STRING_DATA[16].toInt(), STRING_DATA[128].toInt(),
                    STRING_DATA[206].toInt())).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        // Resolves a class through ClassResolver and calls a static no-arg method to get a helper,
        // then calls a method on that helper with the application context. Both calls run before
        // super.onResume, so a failure stops the resume.
        if (context != null) {
            // Runtime check invoked through reflection before resuming
            val helper = try {
                (ClassResolver.resolve(SystemClock.elapsedRealtime().sign + 177,
                        TextUtils.getTrimmedLength("").toChar(),
                        -16777191 - Color.rgb(0, 0, 0)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, and the wrapper is used
                // only when no cause exists.
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(144 - TextUtils.getTrimmedLength(""),
                        (1 - Process.getElapsedCpuTime().sign).toChar(),
                        KeyEvent.getDeadChar(0, 0) + 34) as Class<*>)
                        .getMethod("ClientTransaction", Context::class.java).invoke(helper, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onResume()
        // Logged only after super.onResume returns.
        Analytics.tracker.logEvent("Moments", "Moment Create")
    }

    public override fun onPause() {
        // Uses the same Context fallback as onResume.
        var context: Context? = baseContext
        if (context == null) {
            val contextClass = Class.forName(decodeString(-STRING_DATA[11], STRING_DATA[94].toInt(), STRING_DATA[37].toInt()))
            context = contextClass.getMethod(decodeString(STRING_DATA[16].toInt(), STRING_DATA[128].toInt(),
                    STRING_DATA[206].toInt())).invoke(null) as Context?
        }
        if (context != null) {
            context = context.applicationContext
        }
        if (context != null) {
            // Runtime check invoked through reflection before pausing
            val helper = try {
                (ClassResolver.resolve(178 - (ViewConfiguration.getTapTimeout() shr 16),
                        (Process.myPid() shr 22).toChar(),
                        25 - View.getDefaultSize(0, 0)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Unlike onResume, the second call invokes a method named "value" on the helper.
            try {
                (ClassResolver.resolve(View.getDefaultSize(0, 0) + 144,
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        34 - TextUtils.getCapsMode("", 0, 0)) as Class<*>)
                        .getMethod("value", Context::class.java).invoke(helper, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.onPause()
    }

    public override fun attachBaseContext(newBase: Context?) {
        // The checks run only when newBase is non-null. A null newBase goes straight to super.
        val appContext: Context? = if (newBase != null) newBase.applicationContext else newBase
        if (appContext != null) {
            // Runtime check invoked through reflection before attaching the base context
            val helper = try {
                (ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() shr 16) + 178,
                        (Process.myPid() shr 22).toChar(),
                        25 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>)
                        .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The two decoded strings and the constant int become the last three arguments of the
            // four-parameter reflective call below.
            val first = decodeString(175, 221, STRING_DATA[188].toInt())
            val second = decodeString(STRING_DATA[188].toInt(), STRING_DATA[188].toInt(), STRING_DATA[40].toInt())
            try {
                val complexValue = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(144 - TextUtils.getCapsMode("", 0, 0),
                        KeyEvent.keyCodeFromString("").toChar(),
                        (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 34) as Class<*>)
                        .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                                Int::class.javaPrimitiveType)
                        .invoke(helper, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(newBase)
    }

    /**
     * These three overrides only delegate to the superclass.
     */
    override fun getApplicationContext(): Context = super.getApplicationContext()

    override fun getBaseContext(): Context? = super.getBaseContext()

    override fun getResources(): Resources = super.getResources()

    private fun setupScrollListener() {
        // The ScrollLoader is created once, and its threshold is set to 4 before it is attached to
        // the grid.
        if (scrollListener == null) {
            scrollListener = ScrollLoader(layoutManager, this)
        }
        scrollListener?.let {
            it.threshold = 4
            defaultRV.addOnScrollListener(it)
        }
    }

    private fun observeAlbums() {
        viewModel.albums.observe(this) { albums ->
            AppLog.logger.debug(TAG, "list of album : $albums")
            // An empty list is ignored, so the earlier albums, popup items and title stay.
            // Otherwise each album becomes menu item id i, and the title shows the first album's
            // name, or "Gallery" when that name is null.
            if (albums.isNotEmpty()) {
                this.albums = albums
                popupMenu?.menu?.clear()
                for (i in 0 until albums.size) {
                    val model = albums[i]
                    popupMenu?.menu?.add(0 , i , 0 , model.name)
                }
                val selectedAlbum = albums.firstOrNull()
                this.selectedAlbum = selectedAlbum
                val name = selectedAlbum?.name ?: "Gallery"
                setTitleText(name)
            }
        }
    }

    private fun observeMediaList() {
        viewModel.images.observe(this) { items ->
            if (items.isNotEmpty()) {
                AppLog.logger.debug(TAG, "MediaList :$items")
                adapter.setItems(items.toMutableList())
            }
        }
    }

    private fun refreshAlbums() {
        // Clears stale items so the popup holds only entries for the list the next albums emission
        // delivers.
        popupMenu?.menu?.clear()
        viewModel.loadAlbums(this)
    }

    /**
     * "0" is used both for the first load and for albums whose path is null.
     */
    private fun openAlbum(name: String = "0") {
        viewModel.loadImages(this , name)
    }

    private fun setTitleText(name: String) {
        titleTXT.text = name
    }

    private fun setupPopupMenu() {
        popupMenu = PopupMenu(getContext(), titleTXT).apply {
            this.menuInflater?.inflate(R.menu.other_option_menu, menu)
        }
        // itemId is the index assigned in observeAlbums. It picks the album, whose name becomes
        // the title (empty when null) and whose path is opened. Returning false reports the click
        // as not consumed.
        popupMenu?.setOnMenuItemClickListener {
            val selectedAlbum = this.albums[it.itemId]
            setTitleText(selectedAlbum.name.orEmpty())
            openAlbum(selectedAlbum.path ?: "0")
            false
        }
    }

    private fun showAlbumMenu() {
        // When popupMenu is null, show() is never reached and a new menu is built instead. That
        // menu is not shown on this tap.
        popupMenu?.show() ?: setupPopupMenu()
    }

    private fun bindClicks() {
        titleTXT.clicks {
            showAlbumMenu()
        }
        backBTN.clicks {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        adapter.onGalleryItemClickListener = this
        defaultRV.layoutManager = layoutManager
        // The dimen_2 spacing is truncated to whole pixels by toInt().
        defaultRV.addItemDecoration(SpaceItemDecoration(defaultRV.context.resources.getDimension(R.dimen.dimen_2).toInt()))
        defaultRV.adapter = adapter
    }

    override fun onGalleryItemClick(medium: MomentItem) {
        AppLog.logger.debug(TAG , "onGalleryItemClick Type == ${medium.type}")
        AppLog.logger.debug(TAG , "onGalleryItemClick Path == ${medium.path}")
        AppLog.logger.debug(TAG , "onGalleryItemClick FileExist == ${File(medium.path ?: "").exists()}")
        // A path containing ".mp4" counts as a video, which must have a size below 16000. For
        // example, a size of 15999 opens the editor, while 16000 shows the failure toast. Every
        // other path opens the editor with no size check.
        if (medium.path?.contains(".mp4") == true){
            if (medium.size < 16000L){
                // Uses the same request code, 1006, that onActivityResult checks.
                MomentPostMediaEditActivity.startForResult(this , medium.path?: "" , 1006)
            }else{
                MessageToast.show(this, this.getString(R.string.moments_15secs_message), MessageToast.Type.FAILED)
            }
        }else{
            MomentPostMediaEditActivity.startForResult(this , medium.path?: "" , 1006)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1006 with RESULT_OK is acted on. The screen then reports OK to whoever
        // started it and finishes; any other result keeps the gallery open.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Each load-more event asks the shared adapter for its next page. The page number and item
     * count from the base listener are ignored.
     */
    private class ScrollLoader(layoutManager: GridLayoutManager, private val activity: MomentGalleryActivity)
        : EndlessScrollListener(layoutManager) {

        override fun onLoadMore(currentPage: Int, totalItemCount: Int) {
            activity.adapter.loadNextPage()
        }
    }

    companion object {
        @JvmField
        val STRING_DATA = byteArrayOf(75, 46, -5, 14, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
                13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
                -2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
                31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
                25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
                41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
                53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
                47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
                5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
                3, 24, -6, 11, 4, -6, 9, 1, 8)

        private const val TAG = "MomentGalleryActivity"
        const val LIMIT = 202

        /** Opens the gallery from a moment camera ([tag] says which); its shared media closes the camera (1006). */
        fun start(context: Context, tag: String) {
            (context as Activity).startActivityForResult(Intent(context, MomentGalleryActivity::class.java).putExtra("tag", tag), 1006)
        }

        // Rebuilds a string from STRING_DATA: each char is the previous one plus a table delta minus 5
        private fun decodeString(length: Int, offset: Int, seed: Int): String {
            // The first output byte is 101 minus twice the seed. The output has length + 5 bytes,
            // and the table is read forward from index 225 - offset, with one entry for each byte
            // after the first. For example, length 0 gives 5 bytes and reads 4 entries. The
            // indexes read must stay inside STRING_DATA, or the array access throws.
            var current = 101 - seed * 2
            val size = length + 5
            var index = 225 - offset
            val out = ByteArray(size)
            val last = size - 1
            var pos = 0
            out[pos] = current.toByte()
            while (pos != last) {
                val step = STRING_DATA[index]
                index++
                current = current + step - 5
                pos++
                out[pos] = current.toByte()
            }
            // Masking with 0xFF maps negative bytes to chars 128 to 255 instead of sign-extending
            // them.
            return String(CharArray(size) { (out[it].toInt() and 0xFF).toChar() })
        }
    }
}

package o

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.belsarel.R

/**
 * The screens' activity base: sets the layout the subclass names (under any of the names the
 * subclasses override) and then calls their set-up hooks in order.
 */
abstract class BaseActivity(contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    /** The layout under the name the splash and its kin override. */
    open val viewId: Int get() = 0

    open fun getLayoutId(): Int = viewId

    open fun layoutId(): Int = getLayoutId()

    open fun getLayoutResId(): Int = layoutId()

    open fun layoutResId(): Int = getLayoutResId()

    /** Called once the content view is set, before setupViews and initViews. */
    open fun onViewReady() {}

    /** The same moment under the form with a screen name and origin (none given here). */
    open fun onViewReady(name: String?, from: String?) {}

    /** Called right after setupContent. */
    open fun onCreateContent() {}

    /** Called after onCreateContent, before onViewReady. */
    open fun initialize() {}

    open fun setupViews() {}

    open fun initViews() {}

    /** Called in onCreate just before initViews. */
    open fun initView() {}

    /** Reads what the screen was opened with; called last in onCreate. */
    open fun initData() {}

    /** Called right after the content view is set, before onViewReady. */
    open fun setupContent() {}

    /** The layout's toolbar as the action bar, with a back arrow that closes the screen. */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun setupNavigationBack() = setupToolbar()

    fun initToolbar() = setupToolbar()

    /** What the screen was opened with (empty when nothing). */
    val bundle: Bundle get() = intent.extras ?: Bundle()

    fun intentBundle(): Bundle = bundle

    /** Paints the layout's toolbar (if it has one) with the colour resource [colorRes]. */
    fun setToolbarColor(colorRes: Int) {
        findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, colorRes))
    }

    /** The screen as the Context its helpers take. */
    fun getContext(): Context = this

    fun activityContext(): Context = this

    /** The views the screen has looked up, by id (as the synthetic accessors cache them). */
    open fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutResId()
        if (layout != 0) setContentView(layout)
        setupContent()
        onCreateContent()
        initialize()
        onViewReady()
        onViewReady(null, null)
        setupViews()
        initView()
        initViews()
        initData()
        onTypeSelected(bundle.getString("type"), bundle.getString("value"))
        onNavigate(bundle.getString("title"), bundle.getString("tag"))
    }

    /** What step the screen was opened on (the extras "title" and "tag"); called last in onCreate. */
    open fun onNavigate(title: String?, tag: String?) {}

    /** What the screen was opened for (the extras "type" and "value"); called last in onCreate. */
    open fun onTypeSelected(type: String?, value: String?) {}

    /** A step of the screen's flow is done; screens with steps override this. */
    open fun onContinue() {}

    /** Ends the screen's flow with a result. */
    open fun proceed() {
        setResult(RESULT_OK)
        finish()
    }

    /** The screen draws its own title bar: the theme's action bar is hidden. */
    open fun prepareScreen() {
        supportActionBar?.hide()
    }

    fun switchFragment(fragment: Fragment) = replaceFragment(fragment)

    /** The runtime-permission requests' fragment (common.PermissionManager), added now. */
    fun initPermissionComponent() = common.PermissionManager.attach(this)

    fun getExtrasBundle(): Bundle = bundle

    fun setBackButtonVisible(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /** The view of the layout that shows the screen's fragments. */
    open val fragmentContainerId: Int get() = R.id.fragment_container

    /** Shows [fragment] in the fragment container, in place of the one shown. */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragment).commit()
    }

    fun showFragment(fragment: Fragment) = replaceFragment(fragment)

    fun pushFragment(fragment: Fragment) = replaceFragment(fragment)

    /** Debug logging under the screen's class name. */
    fun log(message: String) = AppLogger.debug(javaClass.simpleName, message)

    /** An event the screen's parts report (a name and a value); screens that follow them override this. */
    open fun onEvent(first: String?, second: String?) {}

    fun openFragment(fragment: Fragment) = replaceFragment(fragment)

    open fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentById(fragmentContainerId)

    /** The activity the screen's flows start from. */
    fun getHostActivity(): BaseActivity = this

    /** The connection came or went (true: connected); screens that follow it override this. */
    open fun onStatusChanged(status: Boolean) {}

    /** A fragment asks the screen to go to [route]; screens with routes override this. */
    open fun onNavigationRequested(route: String, params: String) {}
}

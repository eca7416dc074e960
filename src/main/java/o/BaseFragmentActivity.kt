package o

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A screen that shows one fragment at a time in the default layout's container: the intent's
 * [EXTRA_KEY] and [EXTRA_ACTION] pick the first fragment through [onAction], after [updateTitle].
 */
abstract class BaseFragmentActivity : BaseActivity() {

    abstract fun onAction(key: String?, action: String?)

    open fun getCachedView(id: Int): View? = findViewById(id)

    open fun updateTitle() {}

    override fun onViewReady() {
        updateTitle()
        if (getCurrentFragment() == null) {
            onAction(intent.getStringExtra(EXTRA_KEY), intent.getStringExtra(EXTRA_ACTION))
        }
    }

    /** Shows the back arrow in the action bar, when the theme has one. */
    override fun prepareScreen() {
        setBackButtonVisible(true)
    }

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(fragmentContainerId, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        const val EXTRA_KEY = "key"
        const val EXTRA_ACTION = "action"
    }
}

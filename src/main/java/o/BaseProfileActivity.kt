package o

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.belsarel.R
import com.belsarel.android.settings.viewmodel.SettingsViewModel
import com.belsarel.core_lib.model.User

/**
 * The visited profile's activity base: shows the layout the subclass names, then calls onViewReady; the
 * profile page goes in the layout's fragment container.
 */
abstract class BaseProfileActivity : AppCompatActivity() {

    abstract val layoutId: Int

    abstract fun findCachedViewById(id: Int): View?

    abstract fun onViewReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        onViewReady()
    }

    fun getContext(): Context = this

    /** The screen draws its own title bar: the theme's action bar is hidden. */
    fun prepareScreen() {
        supportActionBar?.hide()
    }

    fun setTitleUser(textView: TextView, user: User) {
        textView.text = user.username
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}

/** The visited user, under the name the profile screen reads it. */
var SettingsViewModel.user: User?
    get() = currentUser
    set(value) {
        currentUser = value
    }

/** Whether the signed-in user follows the visited user. */
val SettingsViewModel.following: Boolean
    get() = currentUser?.isFollowing == true

package app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.belsarel.R

/**
 * The notification list (the bell, a push of type NOTIFICATION): o.NotificationFragment in a
 * navigation host, under a title bar that carries the list's settings menu.
 */
class NotificationListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.notificationToolbar))
        setTitle(R.string.notification_list_title)
        val host = supportFragmentManager.findFragmentById(R.id.notificationNavHost) as NavHostFragment
        host.navController.setGraph(R.navigation.notification_nav_graph)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, NotificationListActivity::class.java)
    }
}

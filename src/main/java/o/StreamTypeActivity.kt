package o

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveStreamConfiguration

/**
 * The live type screen the create screen opens for a result: hosts SelectLiveTypeFragment with the configuration it
 * was handed, under the same key the fragment reads and answers with.
 */
class StreamTypeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity_create_stream)

        if (savedInstanceState == null) {
            val fragment = SelectLiveTypeFragment()
            intent?.getParcelableExtra<LiveStreamConfiguration>("streramConfig")?.also { streamConfig ->
                fragment.arguments = Bundle().apply {
                    putParcelable("streramConfig", streamConfig)
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }
}

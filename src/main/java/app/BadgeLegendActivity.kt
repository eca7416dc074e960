package app

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import o.BadgeCatalog
import java.text.NumberFormat

/** The VIP badges from the first up, each with the gems that reach it (opened from one's own profile badge). */
class BadgeLegendActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.profile_badge_legend_title)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val size = (40 * resources.displayMetrics.density).toInt()
        BadgeCatalog.badgesUpTo(Double.MAX_VALUE).forEach { badge ->
            list.addView(LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(ImageView(context).apply { setImageResource(badge.resId) }, LinearLayout.LayoutParams(size, size))
                addView(TextView(context).apply {
                    text = "${badge.name}  ${NumberFormat.getIntegerInstance().format(badge.threshold)}"
                })
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}

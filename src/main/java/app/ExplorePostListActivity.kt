package app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.belsarel.R
import o.ExplorePostListBinding

/**
 * Hosts an explore section's post list (ExplorePostListFragment): the section's title over its posts,
 * opened at the post that was tapped. The list is made again from the intent when the screen is.
 */
class ExplorePostListActivity : AppCompatActivity() {

    private fun postList() = ExplorePostListFragment(
        ExploreSection(intent.getStringExtra(EXTRA_TYPE).orEmpty(), intent.getStringExtra(EXTRA_CATEGORY), intent.getStringExtra(EXTRA_URL).orEmpty()),
        intent.getIntExtra(EXTRA_POSITION, 0)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == ExplorePostListFragment::class.java.name) postList() else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        val binding = ExplorePostListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleTextView.text = intent.getStringExtra(EXTRA_TITLE)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.containerFrameLayout, postList()).commit()
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_CATEGORY = "category"
        private const val EXTRA_URL = "apiUrl"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_POSITION = "position"

        fun start(context: Context, section: o.ExploreSection<*>, position: Int) = context.startActivity(
            Intent(context, ExplorePostListActivity::class.java).putExtra(EXTRA_TYPE, section.exploreType.name)
                .putExtra(EXTRA_URL, section.apiUrl).putExtra(EXTRA_TITLE, section.header).putExtra(EXTRA_POSITION, position)
        )
    }
}

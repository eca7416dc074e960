package o

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.ui.shop.FeatureBrandsBravoTorData
import com.belsarel.mall.ui.shop.FeatureBrandsUtils
import com.belsarel.mall.ui.shop.HorizontalRecyclerViewHolder
import com.belsarel.mall.ui.shop.MostPopularProductsModel
import com.belsarel.mall.ui.shop.MostPopularViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartRecyclerAdapterTest {

    @Test
    fun shopSectionRowGetsItsNestedAdapterAndReportsTheMoreButtonsPosition() {
        val context = RuntimeEnvironment.getApplication()
        val recyclerView = RecyclerView(context)
        val nested = SmartRecyclerAdapter.items(emptyList()).create()
        var clicked = -1
        val homeItems = mutableListOf<Any>(MostPopularProductsModel("Most popular"))

        val adapter = LoadMoreAdapter.wrap(homeItems)
            .map(MostPopularProductsModel::class, MostPopularViewHolder::class)
            .addNestedAdapter(MostPopularViewHolder::class, nested)
            .add(object : HorizontalRecyclerViewHolder.OnMoreButtonClickListener {
                override fun onViewEvent(view: View, viewEventId: Int, position: Int) {
                    clicked = position
                }
            })
            .into(recyclerView) as LoadMoreAdapter
        assertEquals(2, adapter.itemCount)
        adapter.hasMore = false
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1080, 1920)

        val holder = recyclerView.findViewHolderForAdapterPosition(0) as MostPopularViewHolder
        assertEquals(1, adapter.itemCount)
        assertSame(nested, holder.smartRecyclerAdapter)
        assertEquals("Most popular", holder.itemView.findViewById<TextView>(R.id.titleTextView).text.toString())
        holder.itemView.findViewById<View>(R.id.moreLinearLayout).performClick()
        assertEquals(0, clicked)
        assertFalse(adapter.removeItem(-1))
    }

    // The shop's featured brands start on placeholders, which are cleared and replaced once the brands arrive.
    @Test
    fun featuredBrandPlaceholdersAreReplacedByTheLoadedBrands() {
        val brands = SmartRecyclerAdapter.items(FeatureBrandsUtils.getPlaceHolders()).create()
        brands.clear()
        brands.setItems(listOf(FeatureBrandsBravoTorData("7", "Acme")))
        assertEquals(listOf<Any>(FeatureBrandsBravoTorData("7", "Acme")), brands.items)
    }
}

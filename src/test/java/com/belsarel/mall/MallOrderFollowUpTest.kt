package com.belsarel.mall

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.ui.cancel_products.CancelProductsActivity
import com.belsarel.mall.ui.order_reviews.OrderReviewFragment
import com.belsarel.mall.ui.ordersummary.OrderProofOfReturnActivity
import com.belsarel.mall.widget.photoviewer.PhotoViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An order's follow-ups: the proof of a return shows its photos and opens them full size; picking the items to cancel
// (CancelProductsFragment in its host) and the reviews list (OrderReviewFragment) set up their screens and stop as their
// view models make their repositories (OrderItemRepository's and ReviewRepository's hidden base URLs).
@RunWith(RobolectricTestRunner::class)
class MallOrderFollowUpTest {
    private fun stopsIn(failure: Throwable?, repository: String) =
        generateSequence(failure) { it.cause }.any { e -> e.stackTrace.any { it.className.startsWith("com.belsarel.mall.repository.$repository") } }

    @Test
    fun theProofOfReturnShowsItsPhotosAndATapOpensThemFullSize() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OrderProofOfReturnActivity.openActivity(from, listOf("file:///proof/box", "file:///proof/label"))
        val activity = Robolectric.buildActivity(OrderProofOfReturnActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val photos = activity.findViewById<RecyclerView>(R.id.rv_photo)
        assertEquals(View.VISIBLE, photos.visibility)
        assertEquals(2, photos.adapter!!.itemCount)
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        photos.layout(0, 0, 1080, 1920)
        photos.getChildAt(0).performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewerActivity::class.java.name, viewer.component!!.className)
        assertEquals(listOf("file:///proof/box/regular.jpg", "file:///proof/label/regular.jpg"),
            viewer.getStringArrayListExtra(PhotoViewerActivity.MEDIA_LIST_EXTRA))
        assertEquals(0, viewer.getIntExtra(PhotoViewerActivity.SELECTED_POSITION_EXTRA, -1))
    }

    @Test
    fun pickingItemsToCancelStopsAtTheOrderItemRepository() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CancelProductsActivity.openById(from, "o-1", "ORDER_PLACED")
        val controller = Robolectric.buildActivity(CancelProductsActivity::class.java, shadowOf(from).nextStartedActivity)
        val stop = runCatching { controller.setup() }.exceptionOrNull()
        assertTrue("$stop", stopsIn(stop, "OrderItemRepository"))
        // Nothing can be sent before the items are listed.
        assertFalse(controller.get().findViewById<View>(R.id.tv_cancel_orders).isEnabled)
    }

    @Test
    fun theReviewsListStopsAtTheReviewRepository() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OrderReviewFragment()
        val stop = runCatching {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }.exceptionOrNull()
        assertTrue("$stop", stopsIn(stop, "ReviewRepository"))
        assertNotNull(host.findViewById<RecyclerView>(R.id.rv_order_review).adapter)
    }
}

package o

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.belsarel.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// This test runs on the plain Application, without the start-up work of the one the manifest names.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingRuntimeTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun dataBindingLayoutBindsItsTaggedRootAndIdViews() {
        val root = inflater.inflate(R.layout.countdown_layout, null)

        val binding = CountdownLayoutBinding(null, root)

        assertSame(root.findViewById(R.id.countdownTextView), binding.label)
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding(root))
        assertTrue(binding.hasPendingBindings())
        shadowOf(context.mainLooper).idle()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun viewBindingFindsTheMergedChildrenOrNamesTheMissingOne() {
        val parent = FrameLayout(context)

        val binding = CommonBadgeViewBinding.inflate(inflater, parent)

        assertSame(parent, binding.root)
        assertSame(parent.getChildAt(0), binding.badgeImageView)
        assertTrue(binding.badgeLottieView is LottieAnimationView)
        val error = assertThrows(NullPointerException::class.java) { CommonBadgeViewBinding.bind(FrameLayout(context).apply { addView(ImageView(context)) }) }
        assertEquals("Missing required view with ID: com.belsarel:id/badgeImageView", error.message)
    }
}

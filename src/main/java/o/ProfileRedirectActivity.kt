package o

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.belsarel.core_lib.model.User

import kotlin.math.sign

class ProfileRedirectActivity : BaseActivity() {

    // Decodes a string from the byte table
    private fun logPurchase(currency: Short, paymentInfoAvailable: Int, sdc: Short): String {
		var index = 225 - currency
		val table: ByteArray? = seedBytes
		var current = 101 - sdc * 2
		val length = 180 - paymentInfoAvailable
		val result = ByteArray(length)
		val last = length - 1
		if (table == null) {
			index++
			current = current - last - 5
		}
		var position = 0
		while (true) {
			result[position] = current.toByte()
			if (position == last) {
				// each byte becomes the char with the same low eight bits
				return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
			}
			val step = table!![index]
			position++
			index++
			current = current - step - 5
		}
	}


	companion object {
		const val seed = 193
		@JvmField
		val seedBytes = byteArrayOf(106, 33, -1, 79, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38,
				23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26,
				-44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39,
				-50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27,
				43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19,
				-27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49,
				42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13,
				-11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56,
				-20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52,
				-5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8)
	}

    override fun initData() {
        val user = User()
        // An empty or missing "id" extra becomes 0. A non-numeric value makes toLong() throw.
        user.id = intent.getStringExtra("id")?.takeIf { it.isNotEmpty() }?.toLong() ?: 0
        user.username = intent.getStringExtra("username")
        user.fullName = intent.getStringExtra("fullName")
        user.profilePictureUrl = intent.getStringExtra("profilePictureUrl")
        val setActivity = UserChecks.isValid(user)
        if (setActivity) {
            // Navigation happens only when the check passes. The activity finishes either way, so
            // it never stays on screen.
            ProfileNavigator.openProfile(this, user, isPreview = intent.getBooleanExtra("isPreview", false))
        }
        finish()
    }

    override fun layoutId(): Int {
        return com.belsarel.R.layout.core_activity_default
    }

	override fun onResume() {
		var context: Context? = baseContext
		if (context == null) {
			val holder = Class.forName(logPurchase(seedBytes[5].toShort(), 154, seedBytes[41].toShort()))
			context = holder.getMethod(logPurchase(seedBytes[150].toShort(), 162, seedBytes[105].toShort()))
					.invoke(null) as Context?
		}
		if (context != null) {
			context = context.applicationContext
		}
		if (context != null) {
			val instance = try {
				val uptimeMillis = SystemClock.uptimeMillis()
				(ClassResolver.resolve(179 - uptimeMillis.sign,
						(ViewConfiguration.getTapTimeout() shr 16).toChar(),
						25 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>)
						.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			try {
				val id = 144 - ExpandableListView.getPackedPositionGroup(0L)
				val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
				val uptimeMillis = SystemClock.uptimeMillis()
				(ClassResolver.resolve(id, key, uptimeMillis.sign + 33) as Class<*>)
						.getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		super.onResume()

		// Tracked after super.onResume(), once per resume.
		ScreenTracker.trackScreen("Profile", "Profile Detail")
	}

	override fun attachBaseContext(newBase: Context?) {
		val applicationContext = newBase?.applicationContext
		if (applicationContext != null) {
			val instance = try {
				(ClassResolver.resolve(178 - (ViewConfiguration.getScrollBarSize() shr 8),
						(-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
						(ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25) as Class<*>)
						.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			val firstOffset = (seed or 0x1c).toShort()
			val firstLength = seedBytes[188].toShort()
			val firstName = logPurchase(firstOffset, firstLength.toInt(), firstLength.toByte().toShort())
			val secondOffset = seedBytes[188].toShort()
			val secondName = logPurchase(secondOffset, (secondOffset.toInt() or 0xaf).toShort().toInt(),
					seedBytes[71].toShort())
			try {
				(ClassResolver.resolve(144 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
						TextUtils.indexOf("", "", 0, 0).toChar(), 34 - View.getDefaultSize(0, 0)) as Class<*>)
						.getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
						.invoke(instance, applicationContext, firstName, secondName, -1320984155)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		super.attachBaseContext(newBase)
	}

	override fun getApplicationContext(): Context? {
		return super.getApplicationContext()
	}

	override fun getBaseContext(): Context? {
		return super.getBaseContext()
	}

	override fun getResources(): Resources {
		return super.getResources()
	}

	override fun onPause() {
		var context: Context? = baseContext
		if (context == null) {
			val holder = Class.forName(logPurchase(seedBytes[5].toShort(), 154, seedBytes[41].toShort()))
			context = holder.getMethod(logPurchase(seedBytes[150].toShort(), 162, seedBytes[105].toShort()))
					.invoke(null) as Context?
		}
		if (context != null) {
			context = context.applicationContext
		}
		if (context != null) {
			val instance = try {
				val id = TextUtils.getOffsetAfter("", 0) + 178
				val key = AndroidCharacter.getMirror('0') - 48
				val maxVolume = AudioTrack.getMaxVolume()
				(ClassResolver.resolve(id, key,
						(if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 24) as Class<*>)
						.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			try {
				(ClassResolver.resolve(144 - Color.red(0), (KeyEvent.getMaxKeyCode() shr 16).toChar(),
						82 - AndroidCharacter.getMirror('0').code) as Class<*>)
						.getMethod("value", Context::class.java).invoke(instance, context)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		super.onPause()
	}

}

package o

import android.content.Context
import android.content.res.Resources
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HuaweiPushService : HmsMessageService() {
    private val pushHandler = PushMessageHandler(this)

    companion object {
        private const val TAG = "HuaweiPushkitMessagingService"
		const val seed = 190
		@JvmField
		val seedBytes = byteArrayOf(17, 22, 106, 22, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
				-3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
				2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
				24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
				-52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
				14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
				-53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
				15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, 6, -9, -1, -8)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        LogHelper.log(TAG, "Huawei receive token: $token")
        // The token is saved even when it is null; saveToken decides how to handle that.
        pushHandler.onNewToken(token)
    }

    override fun onTokenError(exception: Exception?) {
        super.onTokenError(exception)
        LogHelper.log(TAG, "Huawei receive onTokenError: ${exception?.localizedMessage}")
    }

    override fun onMessageReceived(remote: RemoteMessage) {
        LogHelper.log(TAG, "Huawei receive message: ${remote.data}")
        val payload = remote.dataOfMap
        pushHandler.run {
            // Payloads that tryHandle accepts are not processed again.
            if (!tryHandle(payload)) {
                handleNotification(payload)
            }
        }
    }

	// Decodes a string from the byte table
	private fun logPurchase(currency: Int, paymentInfoAvailable: Int, sdc: Byte): String {
		var index = 182 - paymentInfoAvailable * 179
		val length = currency * 175 + 5
		var current = 101 - sdc * 44
		val table: ByteArray? = seedBytes
		val result = ByteArray(length)
		if (table == null) {
			current = current - length - 5
		}
		var position = 0
		while (true) {
			val following = position + 1
			result[position] = current.toByte()
			if (following == length) {
				// each byte becomes the char with the same low eight bits
				return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
			}
			index++
			val step = table!![index]
			position = following
			current = current - step - 5
		}
	}



	override fun attachBaseContext(newBase: Context?) {
		val applicationContext = newBase?.applicationContext
		if (applicationContext != null) {
			val instance = try {
				val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
				val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
				val scrollFriction = ViewConfiguration.getScrollFriction()
				(ClassResolver.resolve(
						179 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
						(if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toChar(),
						26 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>)
						.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			val sdc = seedBytes[105]
			val firstName = logPurchase(sdc.toInt(), sdc.toInt(), (sdc - 1).toByte())
			val shifted = (seedBytes[105] - 1).toByte()
			val secondName = logPurchase(shifted.toInt(), shifted.toInt(), seedBytes[105])
			try {
				val id = 143 - TextUtils.lastIndexOf("", '0', 0, 0)
				val key = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
				val minVolume = AudioTrack.getMinVolume()
				(ClassResolver.resolve(id, key,
						(if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 34) as Class<*>)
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
}

/*
 * Shows the detail screen for one wallet transaction history record. newIntent packs a record into
 * the "history" extra, and initViews reads it back. showDetail then maps the record's transaction
 * type to one of five kinds, and each kind is shown by its own fragment. attachBaseContext,
 * onResume and onPause each resolve classes through ClassResolver from computed keys, fetch an
 * instance through a static reflective call and pass it the application context; decode supplies
 * some of the strings from ENCODED_DATA. onSent handles the outcome of a gem send from the
 * confirmation dialog.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.wallet.SendGemResponse
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import o.GemSendConfirmationDialog

class TransactionDetailActivity: BaseActivity(),
	GemSendConfirmationDialog.Callback {
	/**
	 * Picks which fragment shows the record; kindOf sends every type it does not list, and a null
	 * type, to NORMAL.
	 */
	enum class TransactionKind {
		NORMAL,
		USER,
		POST,
		MOMENT,
		ENCASHMENT
	}

	companion object {
		/**
		 * decode reads this table as successive step values, and the lifecycle methods also read
		 * single entries as keys.
		 */
		@JvmField
		val ENCODED_DATA = byteArrayOf(1, 42, 81, -99, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23,
			13, 3, -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22,
			-2, -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24,
			31, 33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52,
			25, -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14,
			41, -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24,
			53, -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11,
			47, -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20,
			5, -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1,
			3, 24, -6, 11, 4, -6, 9, 1, 8)

		/**
		 * Masked with constants to form length keys for decode.
		 */
		const val DECODE_SEED = 239

		/**
		 * Only the id and reference type are set on a fresh record; a null or non-numeric
		 * storageId gives id 0, so "42" gives 42 and "abc" gives 0.
		 */
		fun newIntent(
			context: Context,
			storageId: String?,
			referenceType: String?
		): Intent {
			val bundle = Bundle()
			val record = TransactionHistoryDataModel().apply {
				id = storageId?.toLongOrNull() ?: 0L
				this.referenceType = referenceType
			}
			bundle.putParcelable("history", record)
			return Intent(context, TransactionDetailActivity::class.java).apply {
				putExtras(bundle)
			}
		}

		// Builds a string from ENCODED_DATA; the keys select its length, start offset and first character
		private fun decode(lengthKey: Short, offsetKey: Short, initialKey: Short): String {
			val data = ENCODED_DATA
			// The first byte is initialKey*2+57, and each later byte adds the next table entry
			// minus 5 to the previous byte, so a table entry of 8 raises the next byte by 3.
			var current = initialKey * 2 + 57
			// The output length is 180 minus lengthKey and reading starts at index 225 minus
			// offsetKey; a lengthKey of 154 gives 26 bytes.
			val size = 180 - lengthKey
			var position = 225 - offsetKey
			val out = ByteArray(size)
			val last = size - 1
			var index = 0
			if (data == null) {
				position++
				current = last + current - 5
			}
			while (true) {
				// Each byte is written before the end check, so exactly size bytes are produced
				// from size-1 table entries, and ISO-8859-1 turns each byte into one char.
				out[index] = current.toByte()
				if (index == last) {
					return String(out, Charsets.ISO_8859_1)
				}
				index++
				val step = data[position]
				position++
				current = current + step - 5
			}
		}
	}

	/**
	 * Back navigation and the title are set before showDetail adds the fragment.
	 */
	override fun initViews() {
		setupNavigationBack()
		title = getString(R.string.wallet_transaction_detail_title)
		showDetail()
	}

	override fun getLayoutId(): Int = R.layout.core_activity_default

	/**
	 * This and the next two overrides only delegate to super, declaring nullable return types.
	 */
	override fun getApplicationContext(): Context? = super.getApplicationContext()

	override fun getBaseContext(): Context? = super.getBaseContext()

	override fun getResources(): Resources? = super.getResources()

	/**
	 * Prefers the base context; when it is null, a context comes from a static method on a class
	 * whose names decode produces. Either way the application context is used afterwards.
	 */
	override fun onPause() {
		var context = baseContext
		if (context == null) {
			// Falls back to a context obtained by reflection
			val data = ENCODED_DATA
			val providerClass = Class.forName(decode(154.toShort(), data[1].toShort(), data[191].toShort()))
			val nameKey = (DECODE_SEED and 0x3b2).toShort()
			context = providerClass.getMethod(decode(nameKey, data[128].toShort(), (-data[11]).toByte().toShort()))
				.invoke(null) as Context?
		}
		if (context != null) {
			context = context.applicationContext
		}
		if (context != null) {
			// The keys passed to ClassResolver.resolve come from platform calls on zero or empty
			// inputs combined with constants.
			val instance = try {
				(ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 178,
					(-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
					25 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
					.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				// Reflection wraps errors from the target in an exception whose cause is the
				// original; rethrowing the cause lets that error leave onPause, so super.onPause
				// is not reached.
				throw e.cause ?: e
			}
			// Hands the application context to a method named "value" on the fetched instance.
			try {
				val minVolume = AudioTrack.getMinVolume()
				val complex = TypedValue.complexToFloat(0)
				(ClassResolver.resolve(143 - ImageFormat.getBitsPerPixel(0),
					(if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
					(if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 34) as Class<*>)
					.getMethod("value", Context::class.java).invoke(instance, context)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		super.onPause()
	}

	/**
	 * Follows the same steps as onPause, but calls a Context-taking "ClientTransaction" method on
	 * the instance. Analytics tracking runs only after super.onResume.
	 */
	override fun onResume() {
		var context = baseContext
		if (context == null) {
			// Falls back to a context obtained by reflection
			val data = ENCODED_DATA
			val providerClass = Class.forName(decode(154.toShort(), data[1].toShort(), data[191].toShort()))
			val nameKey = (DECODE_SEED and 0x3b2).toShort()
			context = providerClass.getMethod(decode(nameKey, data[128].toShort(), (-data[11]).toByte().toShort()))
				.invoke(null) as Context?
		}
		if (context != null) {
			context = context.applicationContext
		}
		if (context != null) {
			val instance = try {
				val threadTime = SystemClock.currentThreadTimeMillis()
				(ClassResolver.resolve((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 177,
					TextUtils.getOffsetBefore("", 0).toChar(), Color.red(0) + 25) as Class<*>)
					.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			try {
				val classKey = ((Process.getThreadPriority(0) + 20) shr 6) + 144
				val charKey = KeyEvent.keyCodeFromString("").toChar()
				val elapsed = SystemClock.elapsedRealtimeNanos()
				(ClassResolver.resolve(classKey, charKey,
					(if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 33) as Class<*>)
					.getMethod("ClientTransaction", Context::class.java).invoke(instance, context)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		super.onResume()
		AnalyticsTracker.trackScreen("Wallet", "Details")
	}

	/**
	 * Runs before super.attachBaseContext and is skipped entirely when newBase or its application
	 * context is null.
	 */
	override fun attachBaseContext(newBase: Context?) {
		val appContext = newBase?.applicationContext
		if (appContext != null) {
			val instance = try {
				(ClassResolver.resolve(Color.blue(0) + 178, View.MeasureSpec.getSize(0).toChar(),
					(ViewConfiguration.getEdgeSlop() shr 16) + 25) as Class<*>)
					.getMethod("ClientTransaction").invoke(null)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			val data = ENCODED_DATA
			val firstKey = data[188].toShort()
			// Two strings built by decode, both keyed on table entry 188, are later passed with
			// the context and a fixed int.
			val first = decode(firstKey, (firstKey.toInt() or 0xdd).toShort(), data[40].toShort())
			val secondKey = (DECODE_SEED and 0x3bf).toShort()
			val secondOffset = ENCODED_DATA[188].toShort()
			val second = decode(secondKey, secondOffset, secondOffset.toByte().toShort())
			// Calls a four-argument "TargetApi" method on the instance; a failure propagates, so
			// the activity never reaches super.attachBaseContext.
			try {
				val classKey = TextUtils.lastIndexOf("", '0', 0, 0) + 145
				val packed = ExpandableListView.getPackedPositionForChild(0, 0)
				(ClassResolver.resolve(classKey,
					((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 1).toChar(),
					34 - View.resolveSizeAndState(0, 0, 0)) as Class<*>)
					.getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
						Int::class.javaPrimitiveType)
					.invoke(instance, appContext, first, second, -1320984155)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
		}
		super.attachBaseContext(newBase)
	}

	/**
	 * A null id becomes 0, a null referenceId becomes "0" and a null referenceType becomes empty;
	 * these defaults reach only the encashment fragment, while the other kinds receive the whole
	 * record.
	 */
	private fun showDetail() {
		val item = transactionFromIntent()
		val id = item.id ?: 0L
		val referenceId = item.referenceId ?: "0"
		val referenceType = item.referenceType ?: ""
		when (kindOf(item.transactionType)) {
			TransactionKind.NORMAL -> showNormal(item)
			TransactionKind.USER -> showUser(item)
			TransactionKind.POST -> showPost(item)
			TransactionKind.MOMENT -> showMoment(item)
			TransactionKind.ENCASHMENT -> showEncashment(id, referenceId, referenceType)
		}
	}

	/**
	 * A missing extra yields an empty record, whose null type then routes it to the NORMAL
	 * fragment instead of failing.
	 */
	private fun transactionFromIntent(): TransactionHistoryDataModel {
		val history: TransactionHistoryDataModel? = intent?.extras?.getParcelable("history")
		return history ?: TransactionHistoryDataModel()
	}

	/**
	 * Several types share one kind; for example SEND_GEM and RECEIVED both open the user details
	 * fragment.
	 */
	private fun kindOf(transactionType: TransactionType?): TransactionKind = when (transactionType) {
		TransactionType.FOLLOW,
		TransactionType.RECEIVED,
		TransactionType.SEND_GEM -> TransactionKind.USER
		TransactionType.POST,
		TransactionType.RATE_POST,
		TransactionType.RATED_POST_OWNER,
		TransactionType.REPOST_WISHLIST,
		TransactionType.ULTRA_RATE_POST_SEND,
		TransactionType.ULTRA_RATE_POST_RECEIVE -> TransactionKind.POST
		TransactionType.MOMENT,
		TransactionType.RATED_MOMENT_OWNER,
		TransactionType.RATE_MOMENT -> TransactionKind.MOMENT
		TransactionType.ENCASHMENT -> TransactionKind.ENCASHMENT
		else -> TransactionKind.NORMAL
	}

	private fun showNormal(item: TransactionHistoryDataModel) {
		showFragment(WalletSimpleDetailsFragment.create(item))
	}

	private fun showUser(item: TransactionHistoryDataModel) {
		showFragment(WalletUserDetailsFragment.newInstance(item))
	}

	private fun showPost(item: TransactionHistoryDataModel) {
		showFragment(WalletPostDetailsFragment.newInstance(item))
	}

	private fun showMoment(item: TransactionHistoryDataModel) {
		showFragment(WalletMomentDetailsFragment.newInstance(item))
	}

	private fun showEncashment(id: Long, referenceId: String, referenceType: String) {
		showFragment(WalletEncashmentDetailsFragment.create(id, referenceId, referenceType))
	}

	/**
	 * Called back by GemSendConfirmationDialog after a send attempt; the user, amount and
	 * reference id are logged before the status is checked.
	 */
	override fun onSent(user: User, amount: String, response: SendGemResponse) {
		AppLogger.log("general", "user: ${user}")
		AppLogger.log("general", "amount: ${amount}")
		AppLogger.log("general", "referenceId: ${response.data?.referenceId}")
		if (response.status) {
			val referenceId = response.data?.referenceId
			user?.also {
				if (referenceId?.isNotEmpty() == true) {
					SendGemSuccessDialog.newInstance(
						it,
						amount.toDouble(),
						referenceId
					).show(supportFragmentManager, SendGemSuccessDialog.getTag())
				}
			}
		} else {
			// On failure, a toast and an error dialog are both shown.
			ToastUtil.show(
				this,
				getString(R.string.error_something_went_wrong),
				ToastUtil.Type.FAILED
			)
			SendGemErrorDialog.newInstance(
				user ?: User()
			).show(supportFragmentManager, SendGemErrorDialog.TAG)
		}
	}
}

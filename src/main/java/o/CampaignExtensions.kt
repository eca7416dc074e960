/*
 * Top-level helpers for campaign screens: date arithmetic and formatting, forwarding the current
 * session's user info to a handler from ModuleRegistry, view visibility toggles, a verified badge
 * beside text, Glide image loading, mapping setting strings to a settings enum, credit or debit
 * colors, and a generated code string. The functions share no state and can be called in any
 * order. The JvmName annotation makes Java callers see them as static methods of
 * CampaignExtensions. Every image loader starts from Glide.with(context), applies a RequestOptions
 * and ends with into(this).
 */
@file:JvmName("CampaignExtensions")

package o

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.campaigns.R
import com.belsarel.core_lib.appsettings.model.AppSettingsType as CampaignSettingsType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

fun addDays(date: Date, days: Int): Date {
	// Int times Long widens to Long, so large day counts do not overflow Int; each day is exactly
	// 86,400,000 ms, so days = 2 adds 172,800,000 ms and negative days move the date back.
	return Date(date.time + days * 86400000L)
}

fun setUserInfo(context: Context) {
	try {
		// Returns without doing anything when there is no current session or the session has no
		// user info.
		val info = SessionManager.Holder.currentSession()?.userInfo() ?: return
		// When userInfoHandler() returns null, the safe call skips the forwarding.
		ModuleRegistry.userInfoHandler()?.setUserInfo(context, info.id, info.fullName, info.username, info.profilePicture, info.isMerchant, info.isVerified)
	} catch (ex: ClassNotFoundException) {
		// A ClassNotFoundException is only printed, so the caller never sees it.
		ex.printStackTrace()
	}
}

fun dismiss(fragmentManager: FragmentManager) {
	ModuleRegistry.userInfoHandler()?.dismiss(fragmentManager)
}

/**
 * Capitalizes each space-separated word of the string.
 * @return the converted string
 */
fun String.shortenWords() = split(" ").joinToString(" ") { words ->
	words.capitalize()
}

/**
 * Removes all whitespaces from the string.
 * @return the condensed string
 */
fun String.removeWhitespace() = replace(Regex("\\s"), "")

/**
 * Both toggles accept a null receiver and then do nothing; GONE also removes the view from layout
 * space.
 */
fun View?.hide() {
	this?.visibility = View.GONE
}

fun View?.show() {
	this?.visibility = View.VISIBLE
}

fun TextView.setVerifiedText(
	isVerifiedUser: Boolean?,
	isMerchantAccount: Boolean?,
	text: String?
) = when {
	// Only an explicit true shows the badge; null and false both take the else branch.
	isVerifiedUser == true -> {
		this.text = text
		// A merchant account gets the merchant icon, any other case the plain verified icon; the
		// !! throws if the drawable cannot be loaded.
		val drawable = (if (isMerchantAccount == true)
			ActivityCompat.getDrawable(context, R.drawable.campaign_icon_verified_merchant)
		else
			ActivityCompat.getDrawable(context, R.drawable.campaign_icon_verified))!!
		// 12sp is converted to pixels with the display metrics, which include the font scale; with
		// a scale of 2.0 this gives 24 px.
		val size = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics,
		).toInt()
		// setCompoundDrawables draws the drawable at its current bounds, so they must be set here
		// or the icon may not appear.
		drawable.setBounds(0, 0, size, size)
		// The badge is placed in the right-hand slot, after the text.
		setCompoundDrawables(null, null, drawable, null)
	}

	else -> {
		this.text = text
		// Clears any badge left by an earlier call on the same TextView.
		setCompoundDrawables(null, null, null, null)
	}
}

fun ImageView.loadAvatar(imageUrl: String?) {
	// The same placeholder, error image and cache options are shared by the full request and its
	// thumbnail.
	val requestOptions = RequestOptions()
		.placeholder(R.drawable.placeholder_user_avatar)
		.error(R.drawable.placeholder_user_avatar)
		.fitCenter()
		.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

	// The thumbnail request loads the same converted URL and is shown until the main request
	// finishes; it is started with this view rather than its context.
	Glide.with(context)
		.load(ImageUrls.Converter.convert(imageUrl))
		.thumbnail(
			Glide
				.with(this)
				.load(ImageUrls.Converter.convert(imageUrl))
				.apply(requestOptions)
		)
		.apply(requestOptions)
		.into(this)
}

fun ImageView.loadPlaceholder(placeholderUrl: String?) {
	// Int.MIN_VALUE is Glide's original-size marker, so the image is not downscaled to the view; a
	// failed load shows plain white.
	Glide.with(context)
		.load(placeholderUrl)
		.override(Int.MIN_VALUE)
		.apply(
			RequestOptions()
				.centerCrop()
				.dontAnimate()
				.dontTransform()
				.placeholder(R.drawable.campaign_bg_explore_overlay)
				.error(android.R.color.white)
				.skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
		)
		.into(this)
}

fun ImageView.loadImage(
	imageUrl: String?,
	circleCrop: Boolean = false,
	cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
) {
	// Original size as above; circleCrop is chained last, only when circleCrop is true, and the
	// disk strategy defaults to AUTOMATIC.
	Glide.with(context)
		.load(imageUrl)
		.override(Int.MIN_VALUE)
		.apply(
			RequestOptions()
				.centerCrop()
				.dontAnimate()
				.dontTransform()
				.error(android.R.color.white)
				.skipMemoryCache(false)
				.diskCacheStrategy(cacheStrategy)
				.let { if (circleCrop) it.circleCrop() else it }
		)
		.into(this)
}

/**
 * Matching ignores case, so "Coming_Soon" maps to COMING_SOON; any unmatched value logs a warning
 * and falls back to HIDDEN.
 */
fun String.toCampaignIcon(): CampaignSettingsType = when {
	equals("allow", true) -> CampaignSettingsType.ALLOW
	equals("hidden", true) -> CampaignSettingsType.HIDDEN
	equals("coming_soon", true) -> CampaignSettingsType.COMING_SOON
	equals("maintenance", true) -> CampaignSettingsType.MAINTENANCE
	equals("unavailable", true) -> CampaignSettingsType.UNAVAILABLE
	else -> {
		AppLogger.warn("CampaignSettingsType", "String.toCampaignAppSettings() called with an unknown type!")
		CampaignSettingsType.HIDDEN
	}
}

/**
 * The receiver is read as milliseconds since the epoch; a new formatter is built per call with the
 * default locale, and the catch returns an empty string.
 */
fun Long.formatDate(outputFormat: String): String = SimpleDateFormat(outputFormat, Locale.getDefault()).let { dateFormat ->
	try {
		dateFormat.format(Date(this))
	} catch (ex: ParseException) {
		ex.printStackTrace()
		AppLogger.error("Date Extensions", "withLocaleDateFormat ${ex.localizedMessage}", ex)
		""
	}
}

/**
 * A credit (isDebit false) gets the credit color, a debit the debit color.
 */
fun amountColor(context: Context, isDebit: Boolean): Int =
	ContextCompat.getColor(context, if (!isDebit) R.color.campaign_credit_color else R.color.campaign_debit_color)

/**
 * Builds a "GOLD-" prefixed code that ends with the first four characters of a random UUID.
 * @return the code
 */
val amountInPesos: String
	get() {
		val uuid = UUID.randomUUID().toString()
		// UUID.toString() yields a hyphenated hex string, so take(4) keeps its first four
		// characters; a UUID starting "3f2a" gives "GOLD-" + segment + "-3f2a".
		return "GOLD-" + GoldCodeSource.segment() + "-" + (if (uuid.length >= 4) uuid.take(4) else uuid)
	}

/*
 * Builds the styled text for live-stream chat rows and picks each row's background drawable. One
 * shared instance from getInstance reads the chat style settings once at construction (fonts,
 * colors, optional background) and loads the fixed localized messages. bindChatMessage picks a
 * bind method by messageType, which chooses the message text, message color and click spans. The
 * call then passes through buildStyled or buildStyledDefault to buildStyledFull, which fixes the
 * sender color and a single-space separator, and then to buildSpans, which assembles the optional
 * icon, sender name and message. The result is written back to the model's styledMessage, while
 * backgroundFor works separately from the mode and type passed to it.
 */
package app

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import o.BaseClickableSpan
import o.DeviceUtil
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.streaming.R
import sg.galreno.lib.streaming.customview.spannable.CustomTypefaceSpan

class ChatMessageStyler private constructor(context: Context) {
    /**
     * Settings are read only here, so style changes made after the shared instance exists are not
     * seen by it.
     */
    private val configHolder = StreamingConfig.instance.settings()
    private val config = configHolder.chatStyle()

    /**
     * The font falls back to the bundled bold face when there is no chat style or it gives no
     * sender font; this one span object is attached to every sender name built.
     */
    private val senderSpan = CustomTypefaceSpan(
        "",
        ResourcesCompat.getFont(context, config?.senderFont() ?: R.font.segoeui_bold)
    )
    private var messageSpan = CustomTypefaceSpan(
        "",
        ResourcesCompat.getFont(context, config?.messageFont() ?: R.font.segoeui_semibold)
    )
    private val labelSpan = CustomTypefaceSpan(
        "",
        ResourcesCompat.getFont(context, R.font.segoeui_bold)
    )

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed color string, so a bad
     * configured value fails construction.
     */
    private val senderColor = Color.parseColor(config?.messageColor() ?: "#FFFFFF")
    private val senderColor2 = senderColor
    private val senderColor3 = senderColor2
    private val senderColor4 = senderColor3
    private val senderColor5 = senderColor4
    private val senderColor6 = senderColor5
    private val redColor = Color.parseColor("#FF0000")
    private val dimBlueColor = Color.parseColor("#B3000093")
    private val yellowColor = Color.parseColor("#FFFAA1")
    private val yellowColor2 = Color.parseColor("#FFFAA1")
    private val goldColor = Color.parseColor("#FFE757")
    private val goldColor2 = goldColor
    private val greenColor = Color.parseColor("#88f28f")
    /**
     * Used as the sender name color for every row without an icon, through buildStyledFull.
     */
    private val placeholderColor = Color.parseColor(config?.senderNameColor() ?: "#98d7de")

    private val joinMessage = context.getString(R.string.bls_message_join_stream)
    private val leaveMessage = context.getString(R.string.bls_message_leave_stream)
    private val sharedMessage = context.getString(R.string.bls_shared_live_stream_message)
    private val likedMessage = context.getString(R.string.bls_liked_live_stream_message)
    private val followedMessage = context.getString(R.string.bls_followed_streamer_message)

    /**
     * On a tablet this is 220dp minus 30dp; otherwise it is the screen width minus 30dp, for
     * example 1080 - 90 = 990 if dpToPx(30) returns 90.
     */
    private var offset =
        (if (DeviceUtil.isTablet(context)) AppResources.dpToPx(220) else AppResources.screenWidth()) -
            AppResources.dpToPx(30)

    /**
     * Set through applyMode; bindChatMessage does not read it, so callers pass the mode to
     * backgroundFor themselves.
     */
    var streamingMode = StreamingMode.SIMPLE

    /** The live controls' mode, which the chat rows' styling follows (`common.StreamingModeProvider`). */
    fun applyMode(mode: StreamingMode) {
        streamingMode = mode
    }

    /**
     * A configured background always wins, and 0 counts as unset. SIMPLE mode always gets the
     * normal background; otherwise types 3, 4 and 5 get their own drawables. For example, with no
     * configured background, a non-SIMPLE mode and type 4 return bg_shared_message, while type 1
     * returns the normal one.
     */
    @DrawableRes
    fun backgroundFor(streamingMode: StreamingMode, type: Int): Int {
        val fromConfig = config?.messageBackground() ?: 0
        if (fromConfig != 0) return fromConfig
        if (streamingMode == StreamingMode.SIMPLE) {
            return R.drawable.bg_normal_chat_message
        }
        return when (type) {
            3 -> R.drawable.bg_liked_message
            4 -> R.drawable.bg_shared_message
            5 -> R.drawable.bg_followed_message
            else -> R.drawable.bg_normal_chat_message
        }
    }

    /**
     * Types 1, 100 and 101 all go to bindJoinMessage; any type not listed here leaves
     * styledMessage unchanged.
     */
    fun bindChatMessage(item: ChatMessageModel) {
        when (item.messageType) {
            1,
            100,
            101 -> bindJoinMessage(item)
            3 -> bindLikedMessage(item)
            4 -> bindSharedMessage(item)
            5 -> bindFollowedMessage(item)
        }
    }

    /**
     * Type 100 shows the join string and 101 the leave string, ignoring the model's text; type 1
     * shows the model's own message, or an empty string when it is null.
     */
    private fun bindJoinMessage(model: ChatMessageModel) {
        val message = when (model.messageType) {
            100 -> joinMessage
            101 -> leaveMessage
            else -> model.message ?: ""
        }
        model.styledMessage =
            buildStyled(
                senderName = model.senderDisplayName,
                message = message,
                iconColor = senderColor,
                senderClickSpan = SenderClickSpan(),
                messageClickSpan = MessageClickSpan(),
                icon = null
            )
    }

    /**
     * buildStyledDefault colors the message with senderColor4, which holds the same value as
     * senderColor.
     */
    private fun bindLikedMessage(model: ChatMessageModel) {
        model.styledMessage =
            buildStyledDefault(
                senderName = model.senderDisplayName,
                message = likedMessage,
                senderClickSpan = LikedSenderClickSpan(),
                messageClickSpan = LikedMessageClickSpan(),
                icon = null
            )
    }

    private fun bindSharedMessage(model: ChatMessageModel) {
        model.styledMessage =
            buildStyledDefault(
                senderName = model.senderDisplayName,
                message = sharedMessage,
                senderClickSpan = SharedSenderClickSpan(),
                messageClickSpan = SharedMessageClickSpan(),
                icon = null
            )
    }

    /**
     * Uses senderColor6, which also holds the same value as senderColor.
     */
    private fun bindFollowedMessage(model: ChatMessageModel) {
        model.styledMessage =
            buildStyled(
                senderName = model.senderDisplayName,
                message = followedMessage,
                iconColor = senderColor6,
                senderClickSpan = FollowedSenderClickSpan(),
                messageClickSpan = FollowedMessageClickSpan(),
                icon = null
            )
    }

    /**
     * Passes the caller's color on as the message color.
     */
    private fun buildStyled(
        senderName: String,
        message: String,
        @ColorInt iconColor: Int,
        senderClickSpan: NoUnderlineSpan,
        messageClickSpan: NoUnderlineSpan,
        icon: ImageSpan?
    ): CharSequence =
        buildStyledFull(senderName, message, iconColor, senderClickSpan, messageClickSpan, icon)

    private fun buildStyledDefault(
        senderName: String,
        message: String,
        senderClickSpan: NoUnderlineSpan,
        messageClickSpan: NoUnderlineSpan,
        icon: ImageSpan?
    ): CharSequence =
        buildStyledFull(senderName, message, senderColor4, senderClickSpan, messageClickSpan, icon)

    /**
     * Every row gets placeholderColor for the sender and one space as separator, whatever the
     * message type.
     */
    private fun buildStyledFull(
        senderName: String,
        message: String,
        iconColor: Int,
        senderClickSpan: NoUnderlineSpan,
        messageClickSpan: NoUnderlineSpan,
        icon: ImageSpan?
    ): CharSequence =
        buildSpans(
            senderName = senderName,
            senderColor = placeholderColor,
            message = message,
            messageColor = iconColor,
            separator = " ",
            senderClickSpan = senderClickSpan,
            messageClickSpan = messageClickSpan,
            icon = icon
        )

    /**
     * With no icon the text is the formatted name, a space, the message and a trailing space. With
     * an icon, a space, the image placeholder and another space come first. Each part carries its
     * own color, style, typeface and click spans.
     */
    private fun buildSpans(
        senderName: String,
        @ColorInt senderColor: Int,
        message: String,
        @ColorInt messageColor: Int,
        separator: CharSequence,
        senderClickSpan: NoUnderlineSpan?,
        messageClickSpan: NoUnderlineSpan?,
        icon: ImageSpan?
    ): CharSequence {
        val builder = SpannableStringBuilder()
        if (icon != null) {
            builder.append(separator)
                .append(imageSpan(icon))
                .append(separator)
        }
        // A sender name shown beside an icon is drawn in greenColor instead of the given sender
        // color.
        builder.append(
            styledPart(
                value = formatDisplayName(senderName),
                // Sender names next to an icon use the highlight color
                color = if (icon != null) greenColor else senderColor,
                style = Typeface.BOLD,
                typeface = senderSpan,
                nonUnderlineClickable = senderClickSpan
            )
        ).append(separator)
            .append(
                styledPart(
                    value = message,
                    color = messageColor,
                    style = Typeface.NORMAL,
                    typeface = messageSpan,
                    nonUnderlineClickable = messageClickSpan
                )
            )
            .append(separator)

        // The whole built range is returned, spans included.
        return builder.subSequence(0, builder.length)
    }

    private fun styledPart(
        value: String?,
        @ColorInt color: Int,
        style: Int,
        typeface: TypefaceSpan,
        nonUnderlineClickable: NoUnderlineSpan?
    ): SpannableString {
        // Null or empty text yields an empty part with no spans, but the separators around it are
        // still added. An empty message therefore gives the name followed by two spaces.
        if (value.isNullOrEmpty()) {
            return SpannableString("")
        }
        val length = value.length
        val spannable = SpannableString(value)
        // The click span covers exactly the text and, being exclusive at both ends, does not
        // spread to text inserted at its edges.
        nonUnderlineClickable?.let {
            spannable.setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.setSpan(ForegroundColorSpan(color), 0, length, 0)
        spannable.setSpan(StyleSpan(style), 0, length, 0)
        // The same typeface span instance is set on every part that uses it.
        spannable.setSpan(typeface, 0, length, 0)
        return spannable
    }

    /**
     * The placeholder word is only there so the ImageSpan has characters to cover; the image is
     * drawn in its place.
     */
    private fun imageSpan(drawableRes: ImageSpan): SpannableString {
        val placeholder = "image"
        val spannable = SpannableString(placeholder)
        spannable.setSpan(
            drawableRes,
            0,
            placeholder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Overrides drawing so links are never underlined, and does not call the superclass's
     * updateDrawState.
     */
    open class NoUnderlineSpan : BaseClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(view: View) {
        }
    }

    private class SenderClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class MessageClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class LikedSenderClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class LikedMessageClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class SharedSenderClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class SharedMessageClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class FollowedSenderClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    private class FollowedMessageClickSpan : NoUnderlineSpan() {
        override fun onClick(view: View) {
        }
    }

    companion object {
        /**
         * Holds the instance made with the first context passed in; fonts and strings come from
         * that context.
         */
        private var instance: ChatMessageStyler? = null

        /**
         * Later calls return the existing instance and ignore their context argument.
         */
        fun getInstance(context: Context): ChatMessageStyler {
            if (instance == null) {
                instance = ChatMessageStyler(context)
            }
            return instance!!
        }
    }
}

/*
 * Builds share text from string resources and sends it to the system chooser, an email app or the
 * Facebook share dialog. sendInvite and shareViaMail both start with buildTitle. From there,
 * sendInvite goes through sendMail to a mailto intent, and shareViaMail goes through shareText to
 * the chooser. Mail sharing casts the context to Activity and Facebook sharing casts it to
 * AppCompatActivity, so callers must pass one of these. The companion holds the mail request code
 * and the share type that selects the stream templates.
 */
package util

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import o.ErrorReporter
import androidx.appcompat.app.AppCompatActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import sg.galreno.lib.streaming.R

class ShareHelper {

    /**
     * When shareType equals currentType, the stream host or viewer template gets the trimmed title
     * and then the nickname. Any other type uses the post template, with the nickname and an empty
     * second argument. An empty title or nickname goes into the template as an empty string.
     */
    private fun buildTitle(
        context: Context,
        nickName: String,
        title: String,
        shareType: Int,
        isHost: Boolean
    ): String {
        val streamTitle = ""
        val userName = if (TextUtils.isEmpty(nickName)) "" else nickName

        return if (currentType == shareType) {
            // The lambda strips every character at or below the space character from both ends, so
            // "  Live\n" becomes "Live".
            val streamTitle1 = if (TextUtils.isEmpty(title)) streamTitle else title.trim { it <= ' ' }
            if (isHost) {
                String.format(context.getString(R.string.header_title_share_stream_host), streamTitle1, userName).trim { it <= ' ' }
            } else String.format(context.getString(R.string.header_title_share_stream_viewer), streamTitle1, userName).trim { it <= ' ' }

        } else String.format(
            context.getString(R.string.header_title_share_post),
            userName,
            ""
        )
    }

    /**
     * Gives the same result as the viewer branch of buildTitle, but without checking the share
     * type.
     */
    fun streamViewerTitle(context: Context, userName: String, title: String): String {
        var streamTitle = title
        val nickName = if (TextUtils.isEmpty(userName)) "" else userName
        streamTitle = if (TextUtils.isEmpty(streamTitle)) "" else streamTitle.trim { it <= ' ' }
        return String.format(context.getString(R.string.header_title_share_stream_viewer), streamTitle, nickName).trim { it <= ' ' }
    }

    fun shareChooser(context: Context, content: String, pendingIntent: PendingIntent?) {
        val send = Intent(Intent.ACTION_SEND)
        send.putExtra(Intent.EXTRA_SUBJECT, "")
        send.putExtra(Intent.EXTRA_TEXT, content + "\n")
        send.type = "text/plain"
        // From API 22 the chooser reports the picked target through the PendingIntent's
        // IntentSender, which may be null. On older versions pendingIntent is ignored.
        if (Build.VERSION.SDK_INT >= 22) {
            val receiverIntent = pendingIntent?.intentSender
            context.startActivity(
                Intent.createChooser(
                    send,
                    "Share Via",
                    receiverIntent
                )
            )
        } else {
            context.startActivity(
                Intent.createChooser(
                    send,
                    "Share Via"
                )
            )
        }
    }

    /**
     * A bare mailto: URI leaves the recipients to the user. Nothing starts when no app resolves
     * the intent. Any result comes back to the Activity under requestCode 2019.
     */
    private fun startMailIntent(context: Context, subject: String, title: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, title + "\n")
        }
        try {
            if (intent.resolveActivity(context.packageManager) != null) {
                (context as Activity).startActivityForResult(intent, requestCode)
            }
        } catch (e: ActivityNotFoundException) {
            // The failure is reported and the user sees a short toast instead.
            ErrorReporter.report(e)
            Toast.makeText(
                context.applicationContext,
                context.getString(R.string.email_have_not_been_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The mail body becomes content, a newline, url and then the newline that startMailIntent
     * adds, so "Hi" and "u" give "Hi\nu\n".
     */
    fun sendMail(context: Context, content: String, subject: String, url: String) {
        startMailIntent(context, subject, "$content\n$url")
    }

    fun sendInvite(
        context: Context,
        URL: String,
        userName: String,
        title: String,
        shareType: Int,
        isHost: Boolean
    ) {
        val content =
            buildTitle(context, userName, title, shareType, isHost)
        val subject = context.getString(R.string.invite_mail_subject)
        sendMail(context, content, subject, URL)
    }

    fun shareText(context: Context, content: String, url: String, receiverIntent: PendingIntent?) {
        // Joins content and url on a newline. shareChooser appends one more, giving
        // "content\nurl\n".
        val postLink = StringBuilder()
        postLink.append(content)
        postLink.append("\n")
        postLink.append(url)
        shareChooser(context, postLink.toString(), receiverIntent)
    }

    fun shareViaMail(
        context: Context,
        URL: String,
        userName: String,
        title: String,
        shareType: Int,
        isHost: Boolean,
        receiverIntent: PendingIntent?
    ) {
        val content =
            buildTitle(context, userName, title, shareType, isHost)
        shareText(context, content, URL, receiverIntent)
    }

    fun shareOnFacebook(
        context: Context, Url: String, code: Int,
        callbackManager: CallbackManager?, facebookCallback: FacebookCallback<Sharer.Result?>?
    ) {
        // The cast requires the context to be an AppCompatActivity.
        val dialog = ShareDialog((context as AppCompatActivity))
        val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(Url)).build()
        // A result callback, using code as its request code, is registered only when code is not
        // -1 and both callbackManager and facebookCallback are non-null. In every other case the
        // dialog still shows, untracked.
        if (code != DO_NOT_TRACK_SHARE_RESULT) {
            if (facebookCallback != null && callbackManager != null) {
                dialog.registerCallback(callbackManager, facebookCallback, code)
            }
        }
        dialog.show(content)
    }

    companion object {
        private var flag = 1
        /**
         * Request code passed to startActivityForResult for the mail intent.
         */
        private var requestCode = 2019
        const val DO_NOT_TRACK_SHARE_RESULT = -1

        // Share type whose titles are built from the stream templates
        var currentType = 0
            private set

        /**
         * Each read builds a new ShareHelper, so no instance is kept between calls.
         */
        val instance: ShareHelper
            @Synchronized get() = ShareHelper()
    }
}

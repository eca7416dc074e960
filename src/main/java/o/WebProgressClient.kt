/*
 * A WebChromeClient that mirrors page-load progress into the host's pb_loading ProgressBar. On
 * each progress callback it gets that view by reflectively calling a TargetApi method, with
 * R.id.pb_loading, on the host. That method is found on a class that ClassLookup resolves from
 * computed chars and ints. The lookup runs again for each use instead of keeping the first result.
 * Below 100 the bar is made visible and given the progress value; at 100 or more it is hidden.
 */
package o

import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.ProgressBar

import com.belsarel.R

class WebProgressClient(private val host: ViewHost): WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // pb_loading is fetched reflectively through the host's "TargetApi" view lookup
        val progressBar = try {
            (ClassLookup.find((43001 - AndroidCharacter.getMirror('0').code).toChar(),
                TextUtils.getCapsMode("", 0, 0), 9 - (ViewConfiguration.getKeyRepeatDelay() shr 16)) as Class<*>)
                .getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(host, R.id.pb_loading)
        } catch (e: Throwable) {
            // Rethrows the cause so that an InvocationTargetException surfaces as the error the
            // lookup method itself threw.
            throw e.cause ?: e
        }
        // Skips all bar updates when the host returns no view for pb_loading, but super is still
        // called below.
        if ((progressBar as ProgressBar?) != null) {
            // For example, a progress of 40 shows the bar at 40, while 100 hides it.
            if (newProgress < 100) {
                // Gets the bar again by the same id before making it visible.
                val shownBar = try {
                    val c = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 42953).toChar()
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassLookup.find(c,
                        if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1,
                        9 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>)
                        .getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(host, R.id.pb_loading)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (shownBar as ProgressBar).visibility = View.VISIBLE
                // A third lookup returns the view whose progress is set to newProgress.
                val progressTarget = try {
                    val c = (42953 - (android.os.Process.myTid() shr 22)).toChar()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ClassLookup.find(c,
                        if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1,
                        10 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)) as Class<*>)
                        .getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(host, R.id.pb_loading)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (progressTarget as ProgressBar).progress = newProgress
            } else {
                // At 100 or more the bar is looked up once more and set to GONE, so it takes no
                // layout space.
                val hiddenBar = try {
                    (ClassLookup.find((42952 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                        TextUtils.getTrimmedLength(""),
                        8 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>)
                        .getMethod("TargetApi", Int::class.javaPrimitiveType).invoke(host, R.id.pb_loading)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (hiddenBar as ProgressBar).visibility = View.GONE
            }
        }
        // Forwards to WebChromeClient on every callback, after the bar has been updated.
        super.onProgressChanged(view, newProgress)
    }

}

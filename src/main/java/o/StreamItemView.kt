/*
 * A frame layout showing one slot of a multi-guest stream, either a placeholder or a user's video,
 * driven by setState. State 1 records the uid, hides the placeholder and inserts a renderer: a
 * SurfaceView for the session's own user, or an engine-made TextureView for anyone else. When
 * renderNow is set, that renderer is bound to the RTC engine. State 0 shows the placeholder again,
 * removes the renderers and clears the identity fields. Taps go to ActionListener, and on the host
 * side a tap on a remote user's video shows an overlay for three seconds.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.belsarel.live.R
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class StreamItemView(
        context: Context,
        private val isHostSide: Boolean = false,
        private val isHostItem: Boolean = false
) : FrameLayout(context) {

    var binding: StreamItemBinding? = null

    interface ActionListener {
        fun isEnabled(): Boolean
        fun onItemClick(view: View, type: Int)
        fun onItemLongClick(view: View, uid: Int)
    }

    // 0 = empty slot, 1 = slot showing a user's video
    var state = 0
        private set
    var onActionListener: ActionListener? = null

    /**
     * Uid given to setState(1). isLocalUser compares it with the session uid, and 0 marks an empty
     * slot, which reset restores and onRootClick ignores.
     */
    var attachedUid = 0
    /**
     * Second uid that contains also matches, set only by setRealUid and cleared by reset.
     */
    private var actualUid = 0
    private var userName: String = ""
    private var nickName: String = ""
    private var joinRequestedAt = 0L;

    private var remoteRenderer: TextureView? = null
    private var localRenderer: SurfaceView? = null

    private var streamManager: StreamManager? = null
    private var agoraEngine: RtcEngine? = null

    init {
        setupViews()
    }

    fun setTextureView(textureView: TextureView?) {
        remoteRenderer = textureView
    }

    fun setSurfaceView(surfaceView: SurfaceView?) {
        localRenderer = surfaceView
    }

    fun setRealUid(realUid: Int) {
        actualUid = realUid
    }

    fun setUserName(userName: String, displayName: String) {
        this.userName = userName
        this.nickName = displayName
    }

    fun setActionText(text: String) {
        binding?.nameText?.text = text
    }

    fun setState(state: Int, renderNow: Boolean = false, uid: Int = 0, surfaceView: SurfaceView? = null) {
        // A repeated state is ignored, so setState(1) with a new uid while already in state 1
        // keeps the old uid and renderer. Going through state 0 first clears them.
        if (state == this.state) {
            return
        }

        this.state = state

        when (state) {
            0 -> {
                reset()
            }
            1 -> {
                this.attachedUid = uid
                showVideo(surfaceView)
                if (renderNow) {
                    setupVideo(uid)
                }
            }
        }
    }

    private fun setupViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_multiguest_stream_item, this, true)

        binding?.overlayLayout?.setOnClickListener { hideView(it) }
        setOnClickListener { onRootClick(it) }
        binding?.placeholderLayout?.setOnClickListener { onActionClick(it) }
        binding?.menuButton?.setOnClickListener { onButtonClick(it) }

        // Read once at construction. If either is null then, isLocalUser is false and setupVideo
        // returns without binding.
        streamManager = StreamManager.current()
        agoraEngine = streamManager?.rtcEngine()
    }

    private fun showVideo(local: SurfaceView?) {
        binding?.placeholderLayout?.visibility = View.GONE
        if (isLocalUser()) {
            if (local != null) {
                localRenderer = local
            } else {
                localRenderer = createSurfaceView()
                localRenderer?.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }

            (localRenderer?.parent as? ViewGroup)?.removeView(localRenderer)
            // A supplied view may still have another parent, so it is detached first, since
            // addView rejects a view that already has one. Index 1 places the renderer right after
            // the inflated layout at child 0.
            addView(localRenderer, 1)
        } else {
            System.loadLibrary(NativeLibrary.libraryName())
            // The native library named by NativeLibrary is loaded before the engine creates the
            // TextureView, and the !! throws if the engine returns null.
            remoteRenderer = RtcEngine.CreateTextureView(context.applicationContext)!!
            (remoteRenderer?.parent as? ViewGroup)?.removeView(remoteRenderer)
            addView(remoteRenderer, 1)
        }
    }

    fun isLocalUser(): Boolean {
        val localUser = streamManager?.session()
        // False when there is no session.
        return localUser != null && attachedUid == localUser.uid
    }

    fun contains(id: Int): Boolean {
        val localUser = streamManager?.session()
        // Matches either stored uid. For example, with attachedUid 5 and actualUid 9, both 5 and 9
        // match.
        val match = attachedUid == id || actualUid == id
        return if (localUser == null) {
            match
        } else {
            match || (id == localUser.uid && isLocalUser())
        }
    }

    private fun onActionClick(v: View) {
        onActionListener?.let { listener ->
            if (listener.isEnabled().not()) return
            v.isClicked = true
            // Reports this view's position in its parent, or 1 when the parent is not a ViewGroup.
            listener.onItemClick(v, (parent as? ViewGroup)?.indexOfChild(this@StreamItemView) ?: 1)
        }
    }

    private fun onButtonClick(v: View) {
        v.isClicked = true
        // Sends attachedUid, which is 0 for an empty slot.
        onActionListener?.onItemLongClick(v, attachedUid)
    }

    private fun onRootClick(v: View) {
        // Only a filled slot on the host side that shows a remote user reacts to the tap.
        if (attachedUid != 0) {
            if (isHostSide.not()) {
                return
            }

            if (isLocalUser()) {
                return
            }

            if (state == 1) {
                // Show the overlay and hide it again after three seconds
                hideRunnable = HideRunnable(binding?.overlayLayout)
                // Posted on the tapped root view. After 3000 ms it hides the overlay captured when
                // the runnable was created.
                v.postDelayed(hideRunnable, 3000)
                binding?.overlayLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun hideView(v: View) {
        v.removeCallbacks(hideRunnable)
        v.visibility = View.GONE
    }

    private var hideRunnable: HideRunnable? = null

    private inner class HideRunnable(private val view: View?) : Runnable {
        override fun run() {
            view?.let {
                it.hide()
            }
        }
    }

    private fun createSurfaceView(): SurfaceView {
        return SurfaceView(context)
    }

    private fun reset() {
        binding?.placeholderLayout?.visibility = View.VISIBLE
        // Only the views are detached, and their references stay set. The local branch of
        // showVideo reuses its SurfaceView unless a new one is passed, while the remote branch
        // always creates a new TextureView.
        localRenderer?.let {
            removeView(it)
        }
        remoteRenderer?.let {
            removeView(it)
        }

        attachedUid = 0
        actualUid = 0
        userName = ""
        nickName = ""
        joinRequestedAt = 0L
    }

    /**
     * Reached only from setState when renderNow is true. Otherwise the renderer is added to the
     * layout but not bound to the engine here.
     */
    private fun setupVideo(id: Int) {
        val currentUid = id
        // With no engine or no renderer, neither branch binds anything. RENDER_MODE_HIDDEN scales
        // the video to fill the view and crops whatever overflows.
        if (isLocalUser()) {
            val rtc = agoraEngine ?: return
            localRenderer?.let { renderer ->
                rtc.setupLocalVideo(VideoCanvas(renderer, VideoCanvas.RENDER_MODE_HIDDEN, currentUid))
            }
        } else {
            val rtc = agoraEngine ?: return
            remoteRenderer?.let {
                rtc.setupRemoteVideo(VideoCanvas(it, VideoCanvas.RENDER_MODE_HIDDEN, currentUid))
            }
        }
    }

    companion object
}

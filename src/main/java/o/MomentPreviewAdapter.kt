/*
 * Shows one user's moments as a list of preview pages on top of MomentAdapter, each page being
 * either a photo or a video. The adapter picks a view type from each page's type field and builds
 * an ImageViewHolder or VideoViewHolder, both extending MomentViewHolder, which fills the shared
 * header, gem rating, seen-by row and options menu. Photo pages load through Glide and tint their
 * background from a Palette of the loaded bitmap, while video pages take a SimpleExoPlayer from
 * the pool supplied by the hosting context. Loads, dialogs and playback all drive the loading
 * overlay through showLoading and hideLoading. Rating and delete actions reach the host through
 * actionListener, which is set after construction.
 */
package o

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.palette.graphics.Palette
import app.toImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.belsarel.R
import com.belsarel.core_lib.model.MomentDataMediaModel
import com.belsarel.core_lib.model.User
import com.belsarel.lib.base.LykaBaseApplication
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import shared.MomentAdapter

/**
 * The context must implement PlayerPoolProvider, because the cast at construction throws
 * ClassCastException otherwise, and the holders also cast it to AppCompatActivity,
 * FragmentActivity and BaseActivity. currentUser is the owner whose avatar and name head every
 * page, and pageCount only selects the avatar transition name.
 */
class MomentPreviewAdapter(
    context: Context,
    val currentUser: User,
    val pageCount: Int,
    val avatarListener: AvatarListener?
) : MomentAdapter(context) {

    companion object {
        private val TAG: String = MomentPreviewAdapter::class.java.simpleName
        /**
         * Ids given to the ActionItem entries in the options sheet; the sheet's click handler
         * dispatches on these same values, so each must stay distinct.
         */
        const val ACTION_DELETE = 2
        const val ACTION_HIDE = 3
        const val ACTION_SAVE = 1
    }

    /**
     * Positions index this list directly, and getItemCount follows its size, so replacing it
     * changes what every position binds to.
     */
    var pages: List<MomentDataMediaModel> = ArrayList()
    /**
     * The session user id is read once, when the adapter is built; showSeen and showOptionsMenu
     * compare it with currentUser.id to decide whether the viewer owns these moments.
     */
    private val userId = UserSession.getUserId()
    /**
     * The pool may be null, and then every player call in this adapter does nothing and video
     * holders get no player.
     */
    private val playerPool: ExoPlayerPool? = (context as PlayerPoolProvider).getPlayerPool()

    var actionListener: MomentActionListener? = null

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun getHeaderText(): String {
        return currentUser.username?: ""
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact, case-sensitive value "video" gives type 1; any other value, including
        // null, gives image type 2.
        return if (pages[position].type == "video") 1 else 2
    }

    override fun onCreateViewHolder(viewType: Int, position: Int): PreviewViewHolder {
        // Type 1 inflates the video layout and every other type the image layout; both are
        // inflated without a parent and get the same action button size of 6.
        if (viewType == 1) {
            return VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_moment_preview_video, null), 6)
        }
        return ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_moment_preview_image, null), 6)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        // All pooled players are released before any holder is bound; a VideoViewHolder then asks
        // the pool for a player for its moment inside playVideo.
        playerPool?.releaseAll()

        if (holder is ImageViewHolder) {
            holder.bindImage(pages[position])
        } else if (holder is VideoViewHolder) {
            holder.bindVideo(pages[position])
        }
    }

    override fun onViewDetachedFromWindow(holder: PreviewViewHolder, position: Int) {
        // Detaching only clears playWhenReady, so the player stays attached to the holder and play
        // resumes it on the next attach.
        if (holder is VideoViewHolder) {
            holder.pause()
        }
    }

    override fun onViewAttachedToWindow(holder: PreviewViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            holder.play()
        }
    }

    override fun getRightButton(viewHolder: PreviewViewHolder, position: Int): View? {
        // Both holder types built by onCreateViewHolder extend MomentViewHolder, so this cast
        // holds for every holder this adapter creates.
        return (viewHolder as MomentViewHolder).rightButton
    }

    override fun getLeftButton(viewHolder: PreviewViewHolder, position: Int): View? {
        return (viewHolder as MomentViewHolder).leftButton
    }

    override fun onDetach() {

    }

    /**
     * These three act on the whole pool and not on a single holder.
     */
    fun pausePlayers() {
        playerPool?.pauseAll()
    }

    fun resumePlayers() {
        playerPool?.resumeAll()
    }

    fun releasePlayers() {
        playerPool?.releaseAll()
    }

    /**
     * Public wrappers that let callers outside the adapter drive the overlay that the holders
     * toggle internally.
     */
    fun hideLoadingOverlay() {
        hideLoading()
    }

    fun showLoadingOverlay() {
        showLoading()
    }

    /**
     * Inner class, so it reads the adapter's context, currentUser and actionListener directly.
     * media holds the moment from the latest bind, and the rating callback, which is registered
     * only once in init, reads it at rating time.
     */
    open inner class MomentViewHolder(view: View, actionButtonSize: Int): PreviewViewHolder(view, actionButtonSize) {
        private var media: MomentDataMediaModel? = null
        private val username = view.findViewById<TextView>(R.id.tv_username)
        private val avatar = view.findViewById<CircleImageView>(R.id.view_civ_user_avatar)
        private val timeStamp = view.findViewById<TextView>(R.id.tv_time_stamp)
        private val iconOption = view.findViewById<ImageView>(R.id.iv_option_icon)
        private val adapterCon = view.findViewById<View>(com.belsarel.profile.R.id.adapterCON)
        private val viewTag = view.findViewById<LinearLayout>(R.id.ll_seen_con)
        private val viewIvSeen1 = view.findViewById<CircleImageView>(R.id.view_iv_seen1)
        private val viewIvSeen2 = view.findViewById<CircleImageView>(R.id.view_iv_seen2)
        private val viewIvSeen3 = view.findViewById<CircleImageView>(R.id.view_iv_seen3)
        private val viewTvSeenCount = view.findViewById<TextView>(R.id.tv_seen_count)
        private val diamond1ImageView = view.findViewById<ImageView>(R.id.diamond1ImageView)
        private val diamond2ImageView = view.findViewById<ImageView>(R.id.diamond2ImageView)
        private val diamond3ImageView = view.findViewById<ImageView>(R.id.diamond3ImageView)
        private val diamond4ImageView = view.findViewById<ImageView>(R.id.diamond4ImageView)
        private val diamond5ImageView = view.findViewById<ImageView>(R.id.diamond5ImageView)
        /**
         * Assigned in setupRating during init, so it is ready before the first bind calls
         * setRateSent.
         */
        private lateinit var gemRatingBar: GemRatingBar
        val leftButton = view.findViewById<FrameLayout>(R.id.fl_left_button)
        val rightButton = view.findViewById<FrameLayout>(R.id.fl_right_button)

        /**
         * The property initializers above run before this block because they are declared first,
         * so the diamond views and avatar are already found when setupRating uses them. Every
         * holder creation also asks the activity to start any postponed enter transition.
         */
        init {
            setupRating()
            (context as AppCompatActivity).supportStartPostponedEnterTransition()
        }

        /**
         * Called last by bindImage and bindVideo, after their media-specific loading has started.
         */
        fun bind(mediaContent: MomentDataMediaModel) {
            media = mediaContent
            AvatarLoader.load(avatar, currentUser)
            // With pageCount 3 the transition name is the owner's username, which may be null;
            // with pageCount 1 it is "user_avatar".
            val transitionName = if (pageCount > 1) currentUser.username else "user_avatar"
            avatar.transitionName = transitionName
            AppLog.d(TAG, "pagerCount :: $pageCount == transitionName:: $transitionName")
            avatarListener?.onAvatarBound(avatar)

            // The own-moment label appears only when both the id and the username match the
            // session user; otherwise the owner's username is shown.
            if (currentUser.id == UserSession.getUserId() && currentUser.username == UserSession.getUser().username) {
                username.text = context.getString(R.string.moment_your_moment_label)
            } else {
                username.text = currentUser.username
            }

            // A null or empty createDate shows the uploading label instead of a time.
            if (mediaContent.createDate.isNullOrEmpty()) {
                timeStamp.text = context.getString(R.string.moment_uploading_label)
            } else {
                timeStamp.text = formatTime(mediaContent.createDate!!).toString()
            }
            gemRatingBar.setRateSent(mediaContent.rateSent)
            showSeen(mediaContent)
            actionListener?.onHideMoment(mediaContent.id, currentUser.id)
        }

        /**
         * DateParser.parse turns the string into a Date, and its millisecond time is formatted
         * relative to now at one-second resolution; for example, a moment created 90 seconds ago
         * gives an English result such as "1 minute ago".
         */
        fun formatTime(value: String): CharSequence
                = DateUtils.getRelativeTimeSpanString(DateParser.parse(value).time, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS).toString()

        /**
         * The five diamond views are passed in order, and the avatar is handed to the bar as well.
         * A rating stores the count on the bound moment, reports it to the listener and feeds it
         * back to the bar so the bar shows the sent value.
         */
        private fun setupRating() {
            val views = arrayOf(
                diamond1ImageView, diamond2ImageView, diamond3ImageView, diamond4ImageView, diamond5ImageView
            )
            AppLog.d(TAG, "Moment count: "+views.size)
            gemRatingBar = GemRatingBar(context, avatar, null, views)
            gemRatingBar.setOnRatingChanged(object : GemRatingBar.OnRatingChanged {
                override fun onRated(count: Int) {
                   media?.rateSent = count
                    AppLog.d(TAG, "count: $count")
                   // If a rating arrives before any bind, media is null and the listener receives
                   // moment id 0.
                   actionListener?.onRateMoment(media?.id ?: 0L, count)
                   gemRatingBar.setRateSent(count)
                }
            })
            gemRatingBar.setLoadingListener(object : GemRatingBar.LoadingListener {
                override fun onLoadingFinished() {
                    hideLoading()
                }

                override fun onLoadingStarted() {
                    showLoading()
                }
            })
        }

        /**
         * The seen row uses INVISIBLE rather than GONE, so it keeps its layout space when hidden.
         * It shows only when the session user owns these moments and the viewer list is non-empty.
         * With 2 viewers, the first two avatar slots load and show and the third is GONE.
         */
        private fun showSeen(value: MomentDataMediaModel) {
            val ownerId = userId
            val currentUserId = currentUser.id
            val viewList = value.viewers ?: emptyList()
            val visible = viewList.size

            val visibility = if (ownerId == currentUserId && visible > 0) View.VISIBLE else View.INVISIBLE
            viewTag.visibility = visibility
            viewTvSeenCount.visibility = visibility

            if (visible >= 1) {
                AvatarLoader.load(viewIvSeen1, viewList[0].profilePictureUrl)
                viewIvSeen1.visibility = View.VISIBLE
            } else {
                viewIvSeen1.visibility = View.GONE
            }
            if (visible >= 2) {
                AvatarLoader.load(viewIvSeen2, viewList[1].profilePictureUrl)
                viewIvSeen2.visibility = View.VISIBLE
            } else {
                viewIvSeen2.visibility = View.GONE
            }
            if (visible >= 3) {
                AvatarLoader.load(viewIvSeen3, viewList[2].profilePictureUrl)
                viewIvSeen3.visibility = View.VISIBLE
            } else {
                viewIvSeen3.visibility = View.GONE
            }

            // The count text uses totalViews, which is independent of the viewer list, so it can
            // be larger than the number of avatars shown.
            viewTvSeenCount.text = context.getString(R.string.moment_seen_by_count, value.totalViews.toString())
            ClickUtils.setOnClick(viewTag) {
                openReportDialog(value.id, value.totalRatesEarned, value.totalViews)
            }

            // The options icon is shown only for the owner's own moments that have a positive id.
            iconOption.visibility =
                if (value.id > 0 && userId == currentUser.id) View.VISIBLE else View.GONE
            ClickUtils.setOnClick(iconOption) {
                showOptionsMenu(value)
            }
        }

        /**
         * The overlay stays up while the report dialog is open and is cleared only by the dialog's
         * onDone callback.
         */
        private fun openReportDialog(momentId: Long, gems: Int, views: Int) {
            showLoading()
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            ReportDialog.newInstance(momentId, gems, views, object : ReportDialog.Listener {
                override fun onDone() {
                    hideLoading()
                }
            }).show(fragmentManager, ReportDialog.TAG)
        }

        /**
         * Owners get save and delete, and everyone else gets hide only. The overlay shown here is
         * cleared only when the sheet reports onDismiss.
         */
        private fun showOptionsMenu(moment: MomentDataMediaModel) {
            showLoading()
            val actionList  = mutableListOf<ActionItem>()
            if (userId == currentUser.id) {
                val save = ActionItem(ACTION_SAVE, context.getString(R.string.moment_save_to_camera_roll)).apply {
                    iconRes = R.drawable.icon_popup_save; setTextColor(R.color.solid_black); setIconColor(R.color.solid_black)
                }
                actionList.add(save)
                val delete = ActionItem(ACTION_DELETE, context.getString(R.string.moment_delete_moment)).apply {
                    iconRes = R.drawable.icon_popup_delete; setIconColor(R.color.red)
                }
                actionList.add(delete)
            } else {
                val hide = ActionItem(ACTION_HIDE, context.getString(R.string.moment_hide)).apply {
                    iconRes = R.drawable.icon_popup_hide; setTextColor(R.color.solid_black); setIconColor(R.color.solid_black)
                }
                actionList.add(hide)
            }

            val actionSheet = ActionSheet.create(object : ActionSheet.Listener {
                override fun onDismiss() {
                    hideLoading()
                }
            })
            actionSheet.setActions(actionList)
            actionSheet.isCancelable = false
            actionSheet.setOnActionClickListener { itemId ->
                when (itemId) {
                    // Only save dismisses the sheet from this handler; delete opens a confirmation
                    // dialog and hide calls onHide, and neither branch dismisses the sheet here.
                    ACTION_SAVE -> {
                        // The moment's url goes through toImageUrl first, and the result decides
                        // below whether the save is remote or local.
                        saveWithPermission(toImageUrl(moment.url))
                        actionSheet.dismiss()
                    }
                    ACTION_DELETE -> confirmDelete(moment.id)
                    ACTION_HIDE -> onHide(moment.id)
                }
            }
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            actionSheet.show(fragmentManager)
        }

        /**
         * Texts come from the application context, not the activity. Only a confirm calls
         * notifyDelete, and a cancel sends nothing to the listener.
         */
        private fun confirmDelete(momentId: Long) {
            val dialog = ConfirmationDialog.create()
            dialog.setTitle(LykaBaseApplication.application.getString(R.string.moment_delete_moment_title))
            dialog.setPositiveText(LykaBaseApplication.application.getString(R.string.moment_delete))
            dialog.setNegativeText(LykaBaseApplication.application.getString(R.string.moment_cancel))
            dialog.setOnConfirm {
                notifyDelete(momentId)
            }
            val fragmentManager = (context as BaseActivity).supportFragmentManager
            dialog.show(fragmentManager)
        }

        private fun notifyDelete(momentId: Long) {
            actionListener?.onDeleteMoment(momentId)
        }

        private fun onHide(momentId: Long) {
        }

        /**
         * Reached only for remote paths. The connectivity check comes first, so with no network
         * the failure toast shows and no permission prompt appears. On grant, the success toast
         * shows and the path is recorded in PermissionPrefs; the denied outcomes are only logged.
         */
        private fun requestSave(path: String) {
            if (NetworkUtils.isConnected(context as BaseActivity)) {
                PermissionRequest.with(context)
                    .permissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .requestCode(1)
                    .listener(object : PermissionRequest.Listener {
                        override fun onGranted() {
                            Toaster.show(context, saveLabel(path), Toaster.Type.SUCCESS)
                            PermissionPrefs.record(context, path)
                            AppLog.d(TAG, "Permission onPermissionGranted :: $path")
                        }

                        override fun onDenied(req: PermissionRequest) {
                            AppLog.d(TAG, "Permission onPermissionDenied")
                        }

                        override fun onPermanentlyDenied(req: PermissionRequest) {
                            AppLog.d(TAG, "Permission onPermanentlyDenied")
                        }
                    })
                    .request()
            } else {
                Toaster.show(context, context.getString(R.string.error_no_internet_connection), Toaster.Type.FAILED)
            }
        }

        /**
         * The block runs under the storage write permission. Any path containing "http", which
         * includes every "https" path, goes to requestSave, and any other path is saved straight
         * to the gallery by MediaSaver.
         */
        private fun saveWithPermission(path: String) = PermissionGuard.runWithPermission(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), null) {
                if (path.contains("http") || path.contains("https")) {
                    requestSave(path)
                } else {
                    MediaSaver.saveToGallery(path, context)
                    Toaster.show(context, saveLabel(path), Toaster.Type.SUCCESS)
                }
            }

        /**
         * Any ".mp4" in the path picks the video label, as in ".../clip.mp4?x=1"; every other path
         * gets the photo label.
         */
        private fun saveLabel(value: String) = if (value.contains(".mp4")) {
            context.getString(R.string.moment_video_save_to_gallery)
        } else {
            context.getString(R.string.moment_photo_save_to_gallery)
        }
    }

    inner class ImageViewHolder(view: View, actionButtonSize: Int): MomentViewHolder(view, actionButtonSize) {
        private val image = view.findViewById<ImageView>(R.id.iv_image_content)
        private val backgroundFL = view.findViewById<FrameLayout>(R.id.fl_image_background)

        /**
         * The overlay is shown before loading and is cleared by the Glide listener on both success
         * and failure. If the activity is finishing, no request is made but bind still fills the
         * header, and the overlay stays up. The thumbnail request loads the same URL with the
         * shared options, while the main request cross-fades in.
         */
        fun bindImage(mediaContent: MomentDataMediaModel) {
            showLoading()
            var requestBuilder: RequestBuilder<Drawable>
            val requestOptions: RequestOptions = RequestOptions()
                .centerCrop()
                .dontAnimate()
                .dontTransform()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            if (!(context as AppCompatActivity).isFinishing) {
                requestBuilder = Glide.with(context as FragmentActivity)
                    .load(mediaContent.url)
                    .transition(
                        DrawableTransitionOptions.withCrossFade()
                    )
                requestBuilder = requestBuilder
                    .thumbnail(
                        Glide.with(context as FragmentActivity)
                            .load(mediaContent.url)
                            .apply(requestOptions)
                    )
                requestBuilder.listener(ImageLoadListener(object: ImageLoadListener.Callback {
                    override fun onLoadFailed(error: String?) {
                        AppLog.e(TAG, "imageError:: $error")
                        hideLoading()
                    }

                    override fun onResourceLoaded(dataSource: String, resource: Drawable) {
                        AppLog.d(TAG, "imageSuccess:: $dataSource")
                        hideLoading()
                        setBitmap((resource as BitmapDrawable).bitmap)
                    }
                }))
                    .apply(requestOptions)
                    .into(image)
            }
            bind(mediaContent)
        }

        /**
         * Palette generation runs asynchronously, and the gradient built from the vibrant, muted
         * and dark muted colors becomes the background behind the image once generation completes.
         */
        fun setBitmap(value: Bitmap) {
            Palette.from(value).generate { palette ->
                val background: Drawable = PaletteUtils.createGradient(
                    PaletteUtils.vibrantColor(palette!!),
                    PaletteUtils.mutedColor(palette),
                    PaletteUtils.darkMutedColor(palette)
                )
                backgroundFL.background = background
            }
        }
    }

    /**
     * Owns the player for one video page while bound, and the adapter's attach and detach
     * callbacks resume and pause it.
     */
    inner class VideoViewHolder(view: View, actionButtonSize: Int): MomentViewHolder(view, actionButtonSize) {
        private val playerView = view.findViewById<PlayerView>(R.id.pv_video_content)
        private val videoThumbnail = view.findViewById<ImageView>(R.id.firstFrameImageView)
        /**
         * These flags are reset on each bind, so a holder that is reused for another video starts
         * with fresh duration and progress state.
         */
        private var hasRendered: Boolean = false
        private var hasStarted: Boolean = false
        private var player: SimpleExoPlayer? = null

        /**
         * The order matters: the flags are cleared first, the thumbnail is made visible until the
         * first READY state, then playback starts, and bind fills the header last.
         */
        fun bindVideo(mediaContent: MomentDataMediaModel) {
            showLoading()
            hasRendered = false
            hasStarted = false
            loadThumbnail(mediaContent.videoThumbnailUrl?: "")
            playVideo(mediaContent)
            bind(mediaContent)
        }

        /**
         * fallbackTried is a local, so each bind's listener keeps its own flag. Each call adds a
         * new listener to the player it receives from the pool.
         */
        private fun playVideo(model: MomentDataMediaModel) {
            AppLog.d(TAG, "momentVideo :: $model")
            AppLog.d(TAG, "momentVideo  Url:: ${streamUrl(model)}")
            player = playerPool?.getPlayer(model.id, streamUrl(model), 0L)
            var fallbackTried = false
            player?.addListener(object: Player.EventListener{
                override fun onLoadingChanged(isLoading: Boolean) {
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                }

                override fun onSeekProcessed() {
                }

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray,
                    trackSelections: TrackSelectionArray
                ) {
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_READY && !hasRendered) {
                        // The duration in milliseconds is cut to whole seconds by integer
                        // division: 15400 ms gives 15. A result of 0, which means under one
                        // second, skips setItemDuration.
                        val seconds = (player?.duration?.toInt() ?: 0) / 1000
                        if (seconds != 0) {
                            setItemDuration(seconds)
                        }
                        hasRendered = true
                    }

                    // This runs on the same callback that set hasRendered, so the thumbnail is
                    // hidden and progress starts exactly once per bind, at the first READY
                    // state.
                    if (hasRendered && !hasStarted) {
                        videoThumbnail.visibility = View.GONE
                        startProgress()
                        hasStarted = true
                    }
                    // After the first start, buffering while set to play brings the overlay back,
                    // and a later READY while set to play clears it.
                    if (playbackState == Player.STATE_BUFFERING && playWhenReady && hasStarted) {
                        showLoading()
                    }
                    if (playbackState == Player.STATE_READY && playWhenReady && hasStarted) hideLoading()
                }

                override fun onTimelineChanged(
                    timeline: Timeline,
                    manifest: Any?,
                    reason: Int
                ) {

                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

                override fun onPositionDiscontinuity(reason: Int) {
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                }

                // On any playback error the same player is re-prepared with the other URL of the
                // pair, the download URL when the stream failed and the reverse. The fallback is
                // prepared only once per bind.
                override fun onPlayerError(error: ExoPlaybackException) {
                    AppLog.e(TAG, "onPlayerError = $error", error)
                    if (fallbackTried) return
                    fallbackTried = true
                    // The fallback is a progressive media source read through a default data
                    // source factory, which uses a user agent built from the context and
                    // "application".
                    val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "application"))
                    val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(
                        Uri.parse(downloadUrl(model))
                    )
                    player?.prepare(mediaSource)
                    player?.volume = 1f
                    player?.playWhenReady = true
                }
            })
            // The player is attached to the view before playback starts, then rewound to the start
            // and set to full volume and autoplay.
            playerView.player = player
            player?.seekTo(0)
            player?.volume = 1f
            player?.playWhenReady = true
        }

        /**
         * An empty string is loaded when the moment has no thumbnail URL. The view is shown
         * regardless, and only the first READY state in playVideo hides it.
         */
        private fun loadThumbnail(value: String) {
            Glide.with(context)
                .asDrawable()
                .load(value)
                .apply(RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .dontTransform()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(videoThumbnail)

            videoThumbnail.visibility = View.VISIBLE
        }

        private fun streamUrl(model: MomentDataMediaModel): String {
            // With isStreaming true, streamingUrl is played first and url is the fallback in
            // downloadUrl; with false, the roles swap, and a null URL becomes "".
            return if (model.isStreaming) model.streamingUrl?: "" else model.url?: ""
        }

        private fun downloadUrl(model: MomentDataMediaModel): String {
            return if (model.isStreaming) model.url?: "" else model.streamingUrl?: ""
        }

        fun pause() {
            // Clearing playWhenReady pauses without releasing, so the player keeps its prepared
            // media and position, and play resumes from there.
            player?.playWhenReady = false
            player?.playbackState
        }

        fun play() {
            player?.playWhenReady = true
            player?.playbackState
        }
    }

    /**
     * Implemented by the host. onRateMoment receives id 0 if rating happens before a bind,
     * onDeleteMoment follows a confirmed delete, and onHideMoment is called from every bind with
     * the moment id and the owner's id.
     */
    interface MomentActionListener {
        fun onDeleteMoment(momentId: Long)
        fun onRateMoment(momentId: Long, rate: Int)
        fun onHideMoment(momentId: Long, userId: Long)

    }
}

package sg.galreno.lib.streaming.customview.liveStream

import android.media.session.PlaybackState
import androidx.core.view.children
import o.ChatHistoryAdapter
import sg.galreno.lib.core.view.TimerView

// The viewer controls' (BlsLiveViewerScreenControllers) names for members of the timer, the chat history and the playback controls.

fun TimerView.elapsedTime(): Long = elapsed()

fun TimerView.pause() = stop()

/** The time already streamed before this run of the timer. */
fun TimerView.setBackupDuration(millis: Long) {
    backupDuration = millis
}

/** Playback restarts at [time]: the archived messages after it leave the history. */
fun ChatHistoryAdapter.setStartTime(time: Long) = removeArchivedMessages(time)

fun BlsPlaybackControls.setPlaybackListeners(listener: BlsPlaybackControls.PlaybackListener?) {
    playbackListeners = listener
}

fun BlsPlaybackControls.setPlaybackEnabled(enabled: Boolean) = children.forEach { it.isEnabled = enabled }

/** As a tap on the play button while playing. */
fun BlsPlaybackControls.pause() {
    playbackListeners?.onPause()
    updatePlayState(false)
}

fun BlsPlaybackControls.play() {
    playbackListeners?.onPlay()
    updatePlayState(true)
}

fun BlsPlaybackControls.updateProgress(position: Long, duration: Long, progress: Int) = updatePosition(position, duration, progress)

/** The player's state (android.media.session.PlaybackState's numbers): playing or not. */
fun BlsPlaybackControls.setPlaybackState(state: Int) = updatePlayState(state == PlaybackState.STATE_PLAYING)

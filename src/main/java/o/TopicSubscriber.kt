/*
 * Subscribes the device to push-message topics through FirebaseMessaging: a topic for all devices,
 * one for Android devices and one for logged-in users, which can also be unsubscribed. Every call
 * first asks FeatureGate about the current AppConfig and does nothing if it rejects. The callback
 * form of subscribe chains the second subscription inside the first one's completion, so it can
 * report one combined result. A single shared instance is created lazily and reached through
 * current.
 */
package o

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

class TopicSubscriber {

    /**
     * Starts both subscriptions at once without waiting, and reports neither their order nor their
     * outcome.
     */
    fun subscribeDevices() {
        subscribe("allDevices")
        subscribe("androidDevices")
    }

    /**
     * Subscribes this device to the topics of all devices; answers once both are done, with
     * whether both succeeded. Like subscribe(topic), does nothing when FeatureGate rejects.
     */
    fun subscribe(context: Context, callback: (Boolean) -> Unit) {
        if (!FeatureGate.check(AppConfig.current())) return
        val messaging = FirebaseMessaging.getInstance()
        // The second subscription starts only after the first completes, whether it succeeded or
        // not. The callback gets true only when both succeeded.
        messaging.subscribeToTopic("allDevices").addOnCompleteListener { first ->
            messaging.subscribeToTopic("androidDevices").addOnCompleteListener { second ->
                callback(first.isSuccessful && second.isSuccessful)
            }
        }
    }

    fun subscribeLoggedIn() {
        subscribe("loggedIn")
    }

    fun unsubscribeLoggedIn() {
        unsubscribe("loggedIn")
    }

    /**
     * spread runs on completion, whether it succeeded or failed, and never runs when the gate
     * rejects.
     */
    fun subscribe(topic: String, spread: (() -> Unit)? = null) {
        if (FeatureGate.check(AppConfig.current())) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener {
                spread?.invoke()
            }
        }
    }

    fun unsubscribe(topic: String, spread: (() -> Unit)? = null) {
        if (FeatureGate.check(AppConfig.current())) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener {
                spread?.invoke()
            }
        }
    }

    companion object {
        private var instance: TopicSubscriber? = null
        val current: TopicSubscriber
            get() {
                // Created on the first read of current and reused after that.
                if (instance == null) {
                    instance = TopicSubscriber()
                }
                return instance!!
            }
    }
}

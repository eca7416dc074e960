package o

import android.content.Context

// The campaign module's hand-ins that o.CampaignConfig keeps (no caller reads a member).
interface MessageSink

interface CampaignMenu

interface CampaignState

interface CampaignCallback

/** Stand-in for the campaign module's Firestore start-up: no Firestore is reached on this machine. */
object FirestoreEngine {
    fun initialize(context: Context) {}
}

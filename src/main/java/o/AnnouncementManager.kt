package o

/** The announcements' dialog manager under the name the main and settings view models use. */
typealias AnnouncementManager = AnnouncementDialogManager

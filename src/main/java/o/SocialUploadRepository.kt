package o

/** The media identity pool uploads sign in with: app.MediaIdentityRepository. */
typealias SocialUploadRepository = app.MediaIdentityRepository

package o

/** The account loaded after a sign-up's log-in: app.SessionRepository (get(), load()). */
typealias SettingsStore = app.SessionRepository

package o

/**
 * The profile module's feature switches, handed to [ProfileSession.setup] by the app.
 */
interface ProfileFeatureFlag

package app

/** The message dialog, as the main screen names it. */
typealias InfoDialog = o.InfoDialog

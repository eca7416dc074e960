package o

// The bases of app under the names this package's code uses.
typealias BaseBottomSheetFragment = app.BaseBottomSheetDialogFragment
typealias MessageDialog = app.CommonErrorDialog

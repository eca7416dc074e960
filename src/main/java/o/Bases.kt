package o

// The bases and click helpers under the names this package's code uses.
typealias BaseBottomSheetFragment = app.BaseBottomSheetDialogFragment
typealias MessageDialog = app.CommonErrorDialog
typealias ViewClicks = ClickHelper

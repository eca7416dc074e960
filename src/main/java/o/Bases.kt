package o

// The bases, click helpers and the block repository under the names this package's code uses.
typealias BaseBottomSheetFragment = app.BaseBottomSheetDialogFragment
typealias MessageDialog = app.CommonErrorDialog
typealias ErrorDialog = app.CommonErrorDialog
typealias SuccessDialog = app.CommonDialogFragment
typealias ViewClicks = ClickHelper
typealias BlockListRepository = BlockRepository
typealias ProfileContract = app.OnUserUpdatedListener

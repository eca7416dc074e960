package app

// The screens' bases (in o) under the names this package's code uses.
typealias BaseFragment = o.BaseFragment
typealias BaseDialog = o.BaseDialog
typealias LoadingDialog = o.LoadingDialog
typealias BaseActivity = o.BaseActivity
typealias BaseDialogFragment = o.BaseDialogFragment
typealias BaseBottomSheetFragment = BaseBottomSheetDialogFragment
typealias BaseBottomSheetDialog = BaseBottomSheetDialogFragment
typealias BaseBottomSheet = BaseBottomSheetDialogFragment
typealias ClickHelper = o.ClickHelper
typealias ClickUtils = o.ClickHelper
typealias ViewClickUtils = o.ClickHelper
typealias NetworkUtils = o.NetworkUtils
typealias NetworkUtil = o.NetworkUtils
typealias ConfirmDialog = o.ConfirmationDialog
typealias BlockListRepository = o.BlockRepository

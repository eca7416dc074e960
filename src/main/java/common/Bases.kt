package common

// The screens' bases (in o) under the names this package's code uses.
typealias BaseFragment = o.BaseFragment
typealias BaseActivity = o.BaseActivity
typealias LoadingDialog = o.LoadingDialog
typealias NetworkUtil = o.NetworkUtils

package shared

// The app's loading dialog (o.LoadingDialog) under the name the grocery shipment history uses (show/hide).
typealias ProgressLoader = o.LoadingDialog

package app

// The QR screen's views (profile_activity_user_qr, o.UserQrBinding) under the name QrScannerActivity uses.
typealias ScannerViews = o.UserQrBinding

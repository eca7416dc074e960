package o

// The phone screens' view model, number formatter and message dialog under the names they call.
typealias PhoneViewModel = EditPhoneViewModel
typealias PhoneEditViewModel = EditPhoneViewModel
internal typealias PhoneFormatter = PhoneNumberTextWatcher
internal typealias PhoneNumberFormatter = PhoneNumberTextWatcher
typealias DialogHelper = app.CommonErrorDialog

package o

// A repository's answer (app.Resource: data, success, failure) under the name this package's
// callbacks read it by (`.data`), as AppSettingsRepository hands it to RegistrationViewModel.
typealias ApiResponse<T> = app.Resource<T>

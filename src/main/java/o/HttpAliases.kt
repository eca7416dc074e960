package o

// OkHttp's types under the names the authenticators of this package use.
typealias RequestAuthenticator = okhttp3.Authenticator
typealias HttpRoute = okhttp3.Route
typealias HttpResponse = okhttp3.Response
typealias HttpRequest = okhttp3.Request

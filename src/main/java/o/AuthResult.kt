package o

/** The sign-up's log-in outcome: app.LoginResult (Success, or Failure with the server's message). */
typealias AuthResult = app.LoginResult

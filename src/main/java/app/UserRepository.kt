package app

/** The account changes the email confirmation sends its code with. */
typealias UserRepository = o.ChangeContactRepository

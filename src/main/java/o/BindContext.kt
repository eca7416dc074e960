package o

/** The context a ValueStore binds in; Transaction is the one it is handed. No caller reads a member. */
interface BindContext {
    interface Transaction
}

/** What a ValueStore's bind gives back; no caller reads a member of it. */
interface BindResult

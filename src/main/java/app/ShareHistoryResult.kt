package app

/** What a share-history request answers (app.ShareHistoryCallback.onSuccess). */
class CallbackResult

/** Why a share-history request failed (app.ShareHistoryCallback.onError). */
class CallbackError

package core

/**
 * The signed-in user's sticker packs, dropped on sign-out (AccountManager.clearUserData). This build
 * keeps no per-user packs: the editors' stickers are the app's assets (o.StickerDialogFragment),
 * so there is nothing to drop.
 */
object StickerPackManager {
    fun clear() {}
}

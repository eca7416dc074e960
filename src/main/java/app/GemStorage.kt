package app

// The stored gem balance (o.PreferenceCache's getGem/saveGem/clearGem) under the name WalletRepository uses.
typealias GemStorage = o.PreferenceCache

package app

// The token code of this package names the o package's token classes by these names.
typealias EncryptedDataManager = o.EncryptedDataManager
typealias TokenRefreshApi = o.TokenRefresher
typealias JwtToken = o.JwtToken

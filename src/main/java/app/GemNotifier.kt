package app

// The bus the wallet posts new gem balances on (o.RxBus), under the name WalletRepository uses.
typealias GemNotifier = o.RxBus

package com.belsarel.android.wallet.model

/** A buy-gem order's e-payment snapshot, under the name the buy-gem flow gives it. */
typealias BuyGemsEPlaymentTransactionSnapshot = com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData

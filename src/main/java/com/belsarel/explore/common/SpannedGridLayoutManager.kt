package com.belsarel.explore.common

// The explore screens' spanned grid is core_lib's (com/belsarel/core_lib/widget/SpannedGridLayoutManager.kt).
typealias SpannedGridLayoutManager = com.belsarel.core_lib.widget.SpannedGridLayoutManager

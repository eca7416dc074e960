package com.belsarel.mall.core.extensions

/**
 * Named SimpleDateFormat patterns passed to toSimpleDateFormat; each constant's name mirrors its
 * pattern.
 */
enum class DateFormats(val format: String) {
    MM_dd_yyyy("MM/dd/yyyy"),
    dd_MM_yyyy("dd/MM/yyyy"),
    MMMM_dd_yyyy_hh_mm_a("MMMM dd, yyyy hh:mm a"),
    MMM_dd("MMM dd")
}

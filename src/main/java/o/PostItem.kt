package o

/** A row of a paged post list (profile/explore grids) is the profile feed's row, o.ProfileItem. */
typealias PostItem = ProfileItem

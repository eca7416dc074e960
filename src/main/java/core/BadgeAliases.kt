package core

/** The badge view's layout binding (common_badge_view). */
typealias BadgeBinding = o.CommonBadgeViewBinding

/** A badge level's drawable (app.BadgeResourceMapper). */
typealias BadgeResources = app.BadgeResourceMapper

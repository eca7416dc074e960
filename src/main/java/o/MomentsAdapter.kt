package o

/** The home moments strip's adapter (HomeMomentsBinder's name for app.HomeMomentAdapter). */
typealias MomentsAdapter = app.HomeMomentAdapter

package o

/** The user the analytics client identifies: one thing with app.AnalyticsUser. */
typealias AnalyticsUser = app.AnalyticsUser

package database

/** The app database and its DAOs under the names AccountLocalDataSource uses. */
typealias AppDatabaseHolder = o.DatabaseHolder
typealias UserDao = o.UserDao
typealias GroupDao = o.GroupDao

package app

typealias LiveLogger = common.LiveLogger

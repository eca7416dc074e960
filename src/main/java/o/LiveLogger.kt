package o

typealias LiveLogger = common.LiveLogger

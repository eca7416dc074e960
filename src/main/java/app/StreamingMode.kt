package app

typealias StreamingMode = common.StreamingMode

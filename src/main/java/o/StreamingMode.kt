package o

typealias StreamingMode = common.StreamingMode

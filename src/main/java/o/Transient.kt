package o

/** Fields Gson leaves out of a chat message's JSON. */
typealias Transient = kotlin.jvm.Transient

package o

internal open class UnusedPlaceholder

package o

/** The trending view model's navigation events; it holds one and sends none. */
class NavigationEvent

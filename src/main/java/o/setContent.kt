package o

/** The marker o.SchedulingDispatcher implements, under the name it uses; it declares no members. */
internal interface setContent

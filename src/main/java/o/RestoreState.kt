package o

/** The state RestoreStateFactory makes anew on each call; no caller reads a member of it. */
class RestoreState

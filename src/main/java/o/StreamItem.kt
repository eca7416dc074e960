package o

/**
 * An entry of the host's stream list (StreamHostViewModel.getStreamItems); nothing in the first
 * commit fills it.
 */
class StreamItem

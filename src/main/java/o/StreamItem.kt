package o

/**
 * An entry of the host's stream list (StreamHostViewModel.getStreamItems): the guests seated in the
 * multi-guest host's room.
 */
typealias StreamItem = common.GuestInfo

package o

/** A screen that lends its pages the players of one pool. */
interface PlayerPoolProvider {
    fun getPlayerPool(): ExoPlayerPool?
}

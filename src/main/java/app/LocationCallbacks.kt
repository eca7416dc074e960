/*
 * Declares callbacks for reporting location state: resets, status and mode, timing counters,
 * single and current locations, viewers and counts, all without default bodies.
 */
package app

interface LocationCallbacks {
    fun reset()
    fun setStatus(mode: Int, message: String)
    fun setTiming(elapsedSinceStartMs: Long, count: Int, elapsedSinceFixMs: Long, samples: Int)
    fun addLocation(location: LocationData)
    fun setCurrent(location: CurrentLocation?, noData: Boolean)
    fun addViewer(viewer: ViewerInfo)
    fun setCount(count: Int)
    fun setMode(mode: Int)
    fun clear()
    fun setLevel(level: Int)
    fun setViewers(viewers: MutableList<ViewerInfo>)
    fun setLocation(latLng: LocationData)
}

/*
 * Declares a status and logging sink. It covers tags and log levels, message logging with optional
 * level and code, and status items set as a list or added one at a time. It also covers a timeout,
 * listener registration, and clear and reset calls.
 */
package o

import java.util.List

interface GpsStatusWrapper {
    fun clear()
    fun setTag(tag: String)
    fun setLevel(logLevel: Int, tag: String)
    fun setLevel(logLevel: Int)
    fun log(message: String)
    fun log(logLevel: Int, code: Int, message: String)
    fun setItems(list: List<StatusItem>)
    fun reset()
    fun add(reason: Int, castDevice: String, applicationMetadata: LocationCompat.Api17Impl)
    fun setTimeout(timeout: Long)
    fun put(routingMode: Int, status: String)
    fun put(routingStatus: String)
    fun put(next: StatusItem)
    fun addListener(canStartNavigation: LocationCompat.Api17Impl)


}

package core

import o.LocationProviderBase as LocationClient
import o.LocationRequestConfig

class AppLocationProvider(
    private val locationProvider: LocationClient,
    private val locationRequestConfig: LocationRequestConfig
) {

    companion object {
        private const val TAG = "LykaLocationProvider"
    }

    /**
     * Configuration must be set before build, or the build would not use it.
     */
    init {
        // Add the location request config, then build the provider
        locationProvider.setRequestConfig(locationRequestConfig)
        locationProvider.build()
    }

    /**
     * Start obtaining location
     *
     * @param initialize initialize service
     */
    fun start(initialize: Boolean = false) {
        // Only one branch runs: a running client resumes updates, and otherwise connect is called
        // only when initialize is true.
        when {
            isActive() -> locationProvider.startUpdates()
            initialize -> locationProvider.connect(111)
        }
    }

    /**
     * Stop location service
     */
    fun stop() {
        locationProvider.stop()
    }

    /**
     * Pause location
     */
    fun pause() {
        locationProvider.pause()
    }

    /**
     * Check whether the client is running or not
     *
     * @return @true if the client is running
     */
    fun isActive(): Boolean {
        return locationProvider.isRunning()
    }
}

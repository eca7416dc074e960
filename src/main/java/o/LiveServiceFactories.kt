package o

import com.belsarel.live.di.ServiceModule

/** The live component's service providers: each asks the service module for a new service. */
object ReportServiceFactory {
    @JvmStatic
    fun provide(module: ServiceModule) = module.reportService()
}

object ReportApiFactory {
    @JvmStatic
    fun provide(module: ServiceModule) = module.reportApi()
}

object ViewerServiceFactory {
    @JvmStatic
    fun provide(module: ServiceModule) = module.viewerService()
}

object StreamerServiceFactory {
    @JvmStatic
    fun provide(module: ServiceModule) = module.streamerService()
}

object StreamServiceFactory {
    @JvmStatic
    fun provide(module: ServiceModule) = module.streamService()
}

package o

/** The workers and the authenticator name JwtToken by what they use it for. */
typealias TokenValidator = JwtToken
typealias ParsedToken = JwtToken
typealias DeviceLocationManager = UserLocationManager

package app

// What app.LocationCallbacks takes: the position the app's location helpers give, and the current
// location, of which no file reads a member.

typealias LocationData = com.belsarel.commons.location.model.LocationData

class CurrentLocation

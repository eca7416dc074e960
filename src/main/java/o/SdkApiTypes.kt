package o

// The answer types o.SdkApi names: nothing calls the API or reads a member of them.

class ApiResponses {
    class ApiResponse<T>
}

class LocationModels {
    class LocationData
}

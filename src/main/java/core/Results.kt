package core

// The network result (o.ApiResult) under the name this package's data sources use.
typealias Resource<T> = o.ApiResult<T>

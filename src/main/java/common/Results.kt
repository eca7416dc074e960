package common

// The network result (o.ApiResult) under the names this package's data sources use.
typealias ApiResult<T> = o.ApiResult<T>
typealias Resource<T> = o.ApiResult<T>

package common

// The pre-live screen's (BlsPreLiveScreen) names for its pager adapter and the SDK's settings.
typealias PreLiveAdapter = o.PreLiveModeAdapter
typealias StreamingConfig = app.StreamingConfig

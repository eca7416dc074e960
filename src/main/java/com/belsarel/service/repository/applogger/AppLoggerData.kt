package com.belsarel.service.repository.applogger

/**
 * An app event sent to the event log: its name and its values.
 */
data class AppLoggerData(
    var event: String? = null,
    var data: Map<String, Any?>? = null
)

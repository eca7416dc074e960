package upload

// The upload states of a post being sent are app.UploadStatus.
typealias UploadStatus = app.UploadStatus

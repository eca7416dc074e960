package o

/**
 * The data a DataCallback receives.
 */
class CallbackData

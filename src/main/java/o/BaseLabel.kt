package o

/** The base the labels (ConfirmLabel, InProgressLabel) extend. */
abstract class BaseLabel

/*
 * Abstract type joining BaseElement and Timestamped without adding members.
 */
package app

abstract class NotificationSuppressed : BaseElement(), Timestamped

/*
 * Connection adds no members and takes all its behaviour from BaseConnection.
 */
package common

class Connection : BaseConnection()

/*
 * Mutable holder for the pieces of a path; the separator defaults to a slash.
 */
package o

class PathParts {
    var prefix = ""
    var name: String? = ""
    var suffix: String? = ""
    var separator = "/"
}

/*
 * Declares no members, so implementing it only tags a type.
 */
package core

interface Marker

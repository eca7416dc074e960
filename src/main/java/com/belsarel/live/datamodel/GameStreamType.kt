/*
 * Distinguishes in-app game streams from third-party ones.
 */
package com.belsarel.live.datamodel

enum class GameStreamType {
    IN_APP,
    THIRD_PARTY
}

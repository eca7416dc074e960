/*
 * Contract pairing a module tag with a screen name for screen tracking.
 */
package com.belsarel.mall.util.viewappscreen

interface AppScreenTrackable {
    var module: String
    var screen: String
}

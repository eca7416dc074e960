/*
 * Wraps a single, possibly null, LivePost in a mutable data field.
 */
package com.belsarel.live.datamodel

data class LiveAddPostRes(
    var data: LivePost?,
)

/*
 * A mutable fbId holder that can be built without arguments.
 */
package com.belsarel.campaigns.datamodel

data class SocialInfo(var fbId: String = "")

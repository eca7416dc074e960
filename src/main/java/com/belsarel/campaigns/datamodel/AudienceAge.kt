/*
 * Lists the audience age choices: an automatic option and three fixed brackets.
 */
package com.belsarel.campaigns.datamodel

enum class AudienceAge {
    AUTO,
    RANGE_18_23,
    RANGE_24_40,
    RANGE_40_PLUS
}

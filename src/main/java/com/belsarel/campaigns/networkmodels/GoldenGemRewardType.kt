/*
 * Lists the two kinds of reward: a post and a follow.
 */
package com.belsarel.campaigns.networkmodels

enum class GoldenGemRewardType {
    POST, FOLLOW
}

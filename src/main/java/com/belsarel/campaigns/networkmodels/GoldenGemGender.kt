/*
 * Name and value pair whose empty-string defaults mean that neither field is ever null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemGender(
    val name: String = "", val value: String = ""
)

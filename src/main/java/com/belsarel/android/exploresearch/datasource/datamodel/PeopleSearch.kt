/*
 * Holds one person entry for people search; verification defaults to false.
 */
package com.belsarel.android.exploresearch.datasource.datamodel

data class PeopleSearch(var userId: Int, var image : String,
                        var name : String, var userName: String,var isVerified : Boolean = false)

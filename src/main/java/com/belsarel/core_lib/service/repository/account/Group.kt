/*
 * Holds one mutable, non-null group name; equality compares only that name.
 */
package com.belsarel.core_lib.service.repository.account

data class Group(
    var name: String = "",
)

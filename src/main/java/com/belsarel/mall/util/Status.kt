/*
 * Names three states: success, error and loading.
 */
package com.belsarel.mall.util

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

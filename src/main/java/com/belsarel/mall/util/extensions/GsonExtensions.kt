/*
 * Lets Gson parse JSON into generic types by capturing T's full type.
 */
package com.belsarel.mall.util.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson<T>(json, object: TypeToken<T>() {}.type)

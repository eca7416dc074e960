package com.belsarel.core_lib.model

import android.os.Parcelable

/** The CREATOR that @Parcelize gives a class: Kotlin sources of the same build can't name it as T.CREATOR. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : Parcelable> parcelCreator(): Parcelable.Creator<T> =
    T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>

/*
 * Supplies an InputFilter that blocks special characters; email fields also allow _, -, @ and the
 * dot.
 */
package com.belsarel.mall.util

import android.text.InputFilter

object InputFilterUtil {

    const val EMAIL_INPUT_RESTRICTION = "!#$%^&*()+={};:>,</?'\"|~`"

    const val NON_EMAIL_INPUT_RESTRICTION = "!#$%^&*()_-+={};:>,</?'\"|@.~`"

    fun inputFilter(isEmail: Boolean = false) = InputFilter { source, _, _, _, _, _ ->
        val inputRestriction = if (isEmail) EMAIL_INPUT_RESTRICTION else NON_EMAIL_INPUT_RESTRICTION
        // Drops input only when the whole typed text appears inside the list, and null keeps it.
        if (source != null && inputRestriction.contains(source.toString())) ""
        else null
    }
}

package o

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/** The eye button beside a password field: each tap shows or hides what was typed, keeping the cursor at the end. */
object PasswordVisibilityHelper {
    fun setup(context: Context, passwordET: EditText, showPasswordBTN: ImageView) {
        passwordET.transformationMethod = PasswordTransformationMethod.getInstance()
        showPasswordBTN.setOnClickListener {
            val hidden = passwordET.transformationMethod is PasswordTransformationMethod
            passwordET.transformationMethod =
                if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            showPasswordBTN.isSelected = hidden
            passwordET.setSelection(passwordET.text.length)
        }
    }
}

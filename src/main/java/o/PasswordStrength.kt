/*
 * Rates a password and gives each rating a message resource, a display color and a progress value.
 * fromPassword only returns SIMPLEWEAK or SIMPLESTRONG, because its score is only ever 0 or 1.
 */
package o

import com.belsarel.R

enum class PasswordStrength(var msg: Int, var color: Int, var progress: Int = 0) {
    SIMPLEWEAK(
        R.string.weak,
        android.graphics.Color.parseColor("#F44336"),
        25
    ),
    SIMPLESTRONG(
        R.string.strong,
        android.graphics.Color.parseColor("#04A9F3"),
        100
    ),
    WEAK(
        R.string.weak,
        android.graphics.Color.parseColor("#F44336"),
        25
    ),
    MEDIUM(
        R.string.medium,
        android.graphics.Color.parseColor("#FFC108"),
        50
    ),
    STRONG(
        R.string.strong,
        android.graphics.Color.parseColor("#04A9F3"),
        75
    ),
    VERY_STRONG(
        R.string.very_strong,
        android.graphics.Color.parseColor("#8BC34A"),
        100
    );

    companion object {
        private const val MAX_LENGTH = 20
        private const val MIN_LENGTH = 8

        fun fromPassword(password: String ): PasswordStrength {

            var score = 0

            // Any password longer than 20 characters scores 1, whatever it contains.
            if (password.length > MAX_LENGTH)
                score = 1;

            // Only passwords of 7 or more characters are scanned, so a shorter one can score only
            // through the length check above.
            if (password.length > 6) {

                var hasSpecial = false;
                var hasNumbers = false;
                var hasLower = false;
                var hasUpperCase = false;

                // One symbol, one digit, or both an uppercase and another letter is enough for a
                // score of 1. For example, "abcdefg" stays 0, while "abcdef1" and "Abcdefg" score
                // 1.
                for (c in password.toCharArray()) {
                    if (!hasSpecial && !Character.isLetterOrDigit(c)) {
                        score = 1;
                        hasSpecial = true;
                    }
                    else if (!hasNumbers && Character.isDigit(c)) {
                        score = 1;
                        hasNumbers = true;
                    }
                    else if (!hasUpperCase || !hasLower) {
                        if (Character.isUpperCase(c)) hasUpperCase = true;
                        else hasLower = true;
                        if (hasUpperCase && hasLower) {
                            score = 1;
                        }
                    }
                }
            }

            return when (score) {
                0 -> SIMPLEWEAK
                1 -> SIMPLESTRONG
                else -> SIMPLESTRONG
            }

        }

    }
}

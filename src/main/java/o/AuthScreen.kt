/*
 * Lists the login-flow screens as enum constants implementing ScreenInfo. All five share the
 * onboarding flow tag and the login category tag and differ only in their display name.
 */
package o

enum class AuthScreen : ScreenInfo {
    LOGIN {
        override val onboardingTag = ScreenFlow.ONBOARDING.tag
        override val loginTag = ScreenCategory.LOGIN.tag
        override val displayName = "Login"
    },
    FACEBOOK_LOGIN {
        override val onboardingTag = ScreenFlow.ONBOARDING.tag
        override val loginTag = ScreenCategory.LOGIN.tag
        override val displayName = "Facebook Login"
    },
    FORGOT_PASSWORD {
        override val onboardingTag = ScreenFlow.ONBOARDING.tag
        override val loginTag = ScreenCategory.LOGIN.tag
        override val displayName = "Forgot Password"
    },
    /**
     * This confirmation-code step has the same tags as FORGOT_PASSWORD, so only its display name
     * tells the two apart.
     */
    FORGOT_PASSWORD_CONFIRMATION_CODE {
        override val onboardingTag = ScreenFlow.ONBOARDING.tag
        override val loginTag = ScreenCategory.LOGIN.tag
        override val displayName = "Forgot Password Confirmation Code"
    },
    CHANGE_PASSWORD_INPUT {
        override val onboardingTag = ScreenFlow.ONBOARDING.tag
        override val loginTag = ScreenCategory.LOGIN.tag
        override val displayName = "Change Password Input"
    };
}

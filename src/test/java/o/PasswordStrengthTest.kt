package o

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up's password step: the strength shown for what the user types. */
@RunWith(RobolectricTestRunner::class)
class PasswordStrengthTest {

    @Test
    fun strengthFollowsLengthAndCharacterMix() {
        assertEquals(PasswordStrength.SIMPLEWEAK, PasswordStrength.fromPassword("Ab1!"))
        assertEquals(PasswordStrength.SIMPLEWEAK, PasswordStrength.fromPassword("abcdefgh"))
        assertEquals(PasswordStrength.SIMPLESTRONG, PasswordStrength.fromPassword("abcdefg1"))
        assertEquals(PasswordStrength.SIMPLESTRONG, PasswordStrength.fromPassword("abcdEfgh"))
        assertEquals(PasswordStrength.SIMPLESTRONG, PasswordStrength.fromPassword("a".repeat(21)))
    }
}

/*
 * Pairs an UltraRateUser with a rate held as a Double.
 */
package o

import com.belsarel.ultrarate.model.UltraRateUser

interface MotionController {
    val user: UltraRateUser
    val rate: Double
}

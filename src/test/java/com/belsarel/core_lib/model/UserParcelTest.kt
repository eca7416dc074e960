package com.belsarel.core_lib.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Posts and moments parcel their users field by field: what User writes, its CREATOR must read back in the same order.
@RunWith(RobolectricTestRunner::class)
class UserParcelTest {
    @Test
    fun userComesBackFromAParcelUnchanged() {
        val user = User(7, "ana", "Ana Cruz", "p.png", "c.png", null, "F", "0917", "a@x.ph", "2000-01-01", "PUBLIC", "chef",
            isFollowing = true, isMerchant = true, follower = 12, following = null, totalCumulativeLikes = 99,
            streetAddress = "1 Rizal St", latitude = "14.5", longitude = null, publicBio = "hi", publicWebsite = "ana.ph")
        user.address = "Makati"
        user.postCount = 5
        user.isWalletActivated = true
        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val back = User.CREATOR.createFromParcel(parcel)
        assertEquals(user, back)
        assertEquals(Triple("Makati", 5L, true), Triple(back.address, back.postCount, back.isWalletActivated))
        assertEquals(0, parcel.dataAvail())
    }
}

package com.belsarel.feed

import androidx.appcompat.app.AppCompatActivity
import app.PostRatersViewModel
import o.HiddenLookupException
import o.PostLikeDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The post's raters sheet (o.PostLikeDialogFragment on app.PostRatersViewModel): as it opens it asks for the first page of
// raters, whose request parameters come through a hidden lookup (EncodedClasses), so the job stops there.
@RunWith(RobolectricTestRunner::class)
class PostLikersTest {
    @Test
    fun theRatersSheetStopsAtTheRatersRequestsHiddenParameters() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val stop = runCatching { PostLikeDialogFragment.newInstance(1L, 5).showNow(activity.supportFragmentManager, PostLikeDialogFragment.tag()) }.exceptionOrNull()!!
        assertTrue(generateSequence(stop) { it.cause }.any { it is HiddenLookupException })
        assertTrue(stop.stackTrace.any { it.className == PostRatersViewModel::class.java.name && it.methodName == "loadRaters" })
    }
}

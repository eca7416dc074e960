package com.belsarel.ultrarate.widget

import android.text.Spanned
import android.text.style.ImageSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextViewWithImagesTest {

    private val view = TextViewWithImages(RuntimeEnvironment.getApplication())

    @Test
    fun tagsBecomeImagesOfTheMergedResourcesAndAnUnknownNameStaysText() {
        view.text = "rated [img src=abc_star_black_48dp/] by [img src=abc_star_half_black_48dp/]"

        val text = view.text as Spanned
        val spans = text.getSpans(0, text.length, ImageSpan::class.java)
        assertEquals(2, spans.size)
        assertEquals("[img src=abc_star_black_48dp/]", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString())
        assertEquals(view.lineHeight, spans[1].drawable.bounds.width())

        view.text = "[img src=no_such_image/]"
        val unknown = view.text as Spanned
        assertEquals("[img src=no_such_image/]", unknown.toString())
        assertEquals(0, unknown.getSpans(0, unknown.length, ImageSpan::class.java).size)
    }
}

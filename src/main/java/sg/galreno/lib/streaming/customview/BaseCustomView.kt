package sg.galreno.lib.streaming.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import common.Diagnostics

@Suppress("UNUSED")
abstract class BaseCustomView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Width and height are resolved independently, each by its own MeasureSpec mode, and the
     * result must be passed to setMeasuredDimension.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = measureWidth(widthMeasureSpec)
        val measuredHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    private fun measureHeight(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.AT_MOST -> {
                // A altura da minha View será, no máximo, o tamanho especificado
                maxHeight(specSize)
            }
            // EXACTLY means the parent fixed the size, so the subclass is not consulted.
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.UNSPECIFIED -> {
                // A minha View pode ter QUALQUER tamanho que quiser
                // Use a sua preferência!
                defaultHeight()
            }
            else -> {
                // Falls back to the given size so measuring still yields a dimension for an
                // unrecognised mode.
                Diagnostics.warn("unknown specmode")
                specSize
            }
        }
    }

    private fun measureWidth(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.AT_MOST -> {
                // A largura da minha View será, no máximo, o tamanho especificado
                maxWidth(specSize)
            }
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.UNSPECIFIED -> {
                // A minha View pode ter QUALQUER tamanho que quiser
                // Use a sua preferência!
                defaultWidth()
            }
            else -> {
                // Falls back to the given size so measuring still yields a dimension for an
                // unrecognised mode.
                Diagnostics.warn("unknown specmode")
                specSize
            }
        }
    }

    // Altura da View quando limitada a maxSize (AT_MOST)
    protected abstract fun maxHeight(maxSize: Int): Int

    // Largura da View quando limitada a maxSize (AT_MOST)
    protected abstract fun maxWidth(maxSize: Int): Int

    // Largura da View quando não há restrição (UNSPECIFIED)
    protected abstract fun defaultWidth(): Int

    // Altura da View quando não há restrição (UNSPECIFIED)
    protected abstract fun defaultHeight(): Int
}

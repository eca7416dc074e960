package o

import androidx.annotation.DrawableRes
import com.belsarel.mall.R

/** The picture a product's image shows while it loads. */
class ProductImagePlaceholder {
    @DrawableRes
    fun drawable(): Int = R.drawable.lykamall_no_image_placeholder
}

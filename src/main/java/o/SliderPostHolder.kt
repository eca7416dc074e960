package o

import com.daimajia.slider.library.Animations.DescriptionAnimation
import com.daimajia.slider.library.SliderLayout

class SliderPostHolder(
  viewBinding: ItemBinding,
  explorePostListener: ExplorePostListener,
  isProfileCompat: Boolean
) : BasePostHolder(viewBinding, explorePostListener, isProfileCompat) {

  companion object

  private val sliderViewBinding = SliderBinding.inflate(layoutInflater)

  init {
    with(sliderViewBinding.slider) {
      transitionName = id.toString()
      isEnabled = false
      setPresetTransformer(SliderLayout.Transformer.Fade)
      setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
      setCustomAnimation(DescriptionAnimation())
      setDuration(5000L)
      startAutoCycle()
    }

    // The parent swallows touches on the slider and handles the click itself.
    sliderViewBinding.sliderParentLinearLayout.apply {
      setDisableChildrenTouchEvents(true)
      setClickAction { onPostClick(false) }
    }

    setupRoot(sliderViewBinding.root)
  }

  override fun bind(item: FeedItem) {
    super.bind(item)

    // With no first media item the slider is not resized, but its slides are cleared so a
    // recycled holder does not show the previous post's slides.
    val image = item.media.firstMedia() ?: run {
      sliderViewBinding.slider.removeAllSliders()
      return
    }
    val width = image.width
    val height = image.height
    val targetSize = targetSize(width)
    // Sizing uses only the first media item's dimensions, so every slide shares that frame.
    sliderViewBinding.sliderParentLinearLayout.sizeSlider(width, height, width, targetSize)

    sliderViewBinding.slider.run {
      // Holders are recycled, so old slides must be removed before adding this item's media, or
      // slides from earlier posts would accumulate.
      removeAllSliders()
      // Keyed on the item id so each bound post gets a distinct shared-element name; the init
      // value only covers the unbound state.
      transitionName = "feedContent_${item.id}"
      item.media.forEach { media ->
        val sliderImage = SliderImageView(this@SliderPostHolder.context)
          .image(media.url)
          .setOnSliderClickListener { _ -> onPostClick(false) }
        addSlider(sliderImage)
      }
    }
  }

}

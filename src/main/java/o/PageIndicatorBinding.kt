/*
 * Abstract data binding for the page indicator layout, holding eight indicator TextViews. Both
 * inflate factories end in one inflation call.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.belsarel.campaigns.R

/**
 * Data binding for the campaign page indicator layout.
 */
abstract class PageIndicatorBinding protected constructor(
    dataBindingComponent: Any?,
    root: View,
    localFieldCount: Int,
    @NonNull val indicatorOne: TextView,
    @NonNull val indicatorTwo: TextView,
    @NonNull val indicatorThree: TextView,
    @NonNull val indicatorFour: TextView,
    @NonNull val indicatorFive: TextView,
    @NonNull val indicatorSix: TextView,
    @NonNull val indicatorSeven: TextView,
    @NonNull val indicatorEight: TextView
) : ViewDataBinding(dataBindingComponent, root, localFieldCount) {

    companion object {
        fun inflate(
            @NonNull inflater: LayoutInflater,
            @Nullable root: ViewGroup?,
            @NonNull attachToRoot: Boolean
        ): PageIndicatorBinding {
            // Callers without a component get DataBindingUtil.getDefaultComponent(), so both
            // overloads share the single inflateInternal path below.
            return inflate(
                inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent()
            )
        }

        @Deprecated("")
        fun inflate(
            @NonNull inflater: LayoutInflater,
            @Nullable root: ViewGroup?,
            @NonNull attachToRoot: Boolean,
            @Nullable component: Any?
        ): PageIndicatorBinding {
            // The non-null assertion makes a null from inflateInternal surface as a
            // NullPointerException rather than as a null binding.
            return ViewDataBinding.inflateInternal<PageIndicatorBinding>(
                inflater,
                R.layout.campaign_page_indicator,
                root,
                attachToRoot,
                component
            )!!
        }
    }
    }

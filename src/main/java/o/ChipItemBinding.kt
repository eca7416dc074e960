/*
 * Abstract data binding that exposes the one Chip of the campaign audiences chip layout. Both
 * inflate factories end in ViewDataBinding.inflateInternal with that layout. The three-argument
 * factory supplies the default data-binding component.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.chip.Chip
import com.belsarel.campaigns.R

/**
 * Data binding for a chip item of the campaign performance audiences list.
 */
abstract class ChipItemBinding protected constructor(
    dataBindingComponent: Any?,
    root: View,
    localFieldCount: Int,
    @NonNull val chip: Chip
) : ViewDataBinding(dataBindingComponent, root, localFieldCount) {

    companion object {
        fun inflate(
            @NonNull inflater: LayoutInflater,
            @Nullable root: ViewGroup?,
            @NonNull attachToRoot: Boolean
        ): ChipItemBinding {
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
        ): ChipItemBinding {
            // The !! turns a null from inflateInternal into a NullPointerException, so callers get
            // either a binding or an exception, never null.
            return ViewDataBinding.inflateInternal<ChipItemBinding>(
                inflater,
                R.layout.campaign_performance_audiences_chips_item,
                root,
                attachToRoot,
                component
            )!!
        }
    }
    }

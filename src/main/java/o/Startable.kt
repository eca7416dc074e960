package o

import androidx.recyclerview.widget.DiffUtil

interface Startable {
    class IdDiffCallback<T : Any>(
        private val idProvider: (T) -> String,
    ) : DiffUtil.ItemCallback<T>() {
        /**
         * Item identity here uses the id provider, while equals is used for the content check.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T) = idProvider(oldItem) == idProvider(newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

    fun start()

    fun stop()

    object CountFormatter {
        /**
         * Shortens a count to a "K" or "M" suffixed form from one thousand upwards.
         */
        @JvmStatic
        fun Long.formatCount(): String {
            // Values below 1000, including negatives, are returned unchanged.
            if (this < 1000) return toString()
            // Values from 1000 to 999999 are truncated, not rounded: 1500 gives "1K" and 999999
            // gives "999K".
            if (this in 100..999999) return "${this / 1000}K"
            // One million and above are truncated to whole millions: 2500000 gives "2M".
            return "${this / 1000000}M"
        }
    }
}

package o

/** The profile feed's "no posts" row (FeedAdapter) is o.NoPostViewHolder. */
typealias NoPostHolder = NoPostViewHolder

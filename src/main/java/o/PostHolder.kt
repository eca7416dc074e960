package o

/** The profile feed's post row (FeedAdapter) is the post photo row. */
typealias PostHolder = common.ProfilePostPhotoViewHolder

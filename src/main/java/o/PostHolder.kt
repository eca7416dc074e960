package o

/** The profile feed's post row (FeedAdapter) is the first commit's post photo row. */
typealias PostHolder = common.ProfilePostPhotoViewHolder

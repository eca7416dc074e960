package o

import androidx.recyclerview.widget.DiffUtil

/** An item o.TagAdapter lists, known by its id: o.TagProvider. */
typealias TagItem = TagProvider

/** A listed tag and whether it is selected: common.TagAdapterModel. */
typealias SelectableTag = common.TagAdapterModel<Any?>

/** o.TagAdapter's diff: the same tag by id, the same contents when the tag and its selection are equal. */
class TagDiffCallback<T : TagItem> : DiffUtil.ItemCallback<SelectableTag>() {
    override fun areItemsTheSame(oldItem: SelectableTag, newItem: SelectableTag): Boolean =
        (oldItem.data as? TagItem)?.getTagId() == (newItem.data as? TagItem)?.getTagId()

    override fun areContentsTheSame(oldItem: SelectableTag, newItem: SelectableTag): Boolean = oldItem == newItem
}

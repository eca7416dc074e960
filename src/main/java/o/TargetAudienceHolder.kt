package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

class TargetAudienceHolder(private val binding: TargetAudienceItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: TargetAudiences,
        position: Int,
        onCheck: Mapper<Boolean, VoidResult>
    ) = with(binding) {
        // A row is checked only when the given position equals the holder's own adapter position.
        val checked = position == adapterPosition
        optionButton.setOnCheckedChangeListener(null)
        optionButton.isChecked = checked
        // The auto section shows only for the checked row.
        autoSectionLinearLayout.visibility = if (checked) View.VISIBLE else View.GONE
        // Set after isChecked is assigned, so that assignment cannot fire the new listener; any
        // older one is cleared before that assignment.
        optionButton.setOnCheckedChangeListener { _, isChecked ->
            onCheck.invoke(isChecked)
        }
        optionButton.text = item.name
    }
}

/*
 * Shows a titled two-option radio choice for one notification setting and maps between the checked
 * button and a NotificationConfig. The init block inflates the layout, fills title and description
 * from the NotificationSetting styleable, and routes group changes through onCheckedChanged to the
 * listener from setListener. setSelected drives the group from outside.
 */
package com.belsarel.android.notification

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import com.belsarel.R
import com.belsarel.android.notification.model.NotificationConfig

class NotificationBinarySettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setListener is called, so any change before that is dropped.
     */
    private var listener: ((NotificationConfig) -> Unit)? = null
    private val radioGroup: RadioGroup

    init {
        inflate(context, R.layout.item_notification_yes_no_setting, this)
        val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        radioGroup = findViewById(R.id.radioGroup)
        radioGroup.setOnCheckedChangeListener(::onCheckedChanged)

        // Index 0 holds the description text, index 3 the title text
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NotificationSetting)
        val description = typedArray.getString(0)
        descriptionTextView.text = description

        val title = typedArray.getString(3)
        titleTextView.text = title
        typedArray.recycle()
    }

    fun setListener(listener: ((NotificationConfig) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Only noRadioButton yields NONE; every other id yields ALL.
     */
    private fun onCheckedChanged(group: RadioGroup?, checkedId: Int): Unit = listener?.invoke(
        when (checkedId) {
            R.id.noRadioButton -> NotificationConfig.NONE
            else -> NotificationConfig.ALL
        }
    ) ?: Unit

    /**
     * Null and FOLLOW both check the yes button. RadioGroup.check fires onCheckedChanged when the
     * checked id changes, so a set listener also hears this call.
     */
    fun setSelected(selected: NotificationConfig?) {
        radioGroup.check(
            when (selected) {
                NotificationConfig.NONE -> R.id.noRadioButton
                else -> R.id.yesRadioButton
            }
        )
    }

    /**
     * Disabling the container does not disable its children, so each radio button is toggled too.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        radioGroup.children.forEach { it.isEnabled = enabled }
    }
}

/*
 * Shows a titled three-option radio choice for one notification setting and maps between the
 * checked button and a NotificationConfig. Setup mirrors the two-option view: inflate, fill title
 * and description from the NotificationSetting styleable, then route group changes through
 * onCheckedChanged to the listener. setSelected and setEnabled drive the group from outside.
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

class NotificationTripleSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: ((NotificationConfig) -> Unit)? = null
    private val radioGroup: RadioGroup

    init {
        inflate(context, R.layout.item_notification_setting, this)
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
     * iFollowRadioButton gives FOLLOW, offRadioButton gives NONE, and any other id gives ALL, so
     * the remaining button needs no case of its own.
     */
    private fun onCheckedChanged(group: RadioGroup?, checkedId: Int): Unit = listener?.invoke(
        when (checkedId) {
            R.id.iFollowRadioButton -> NotificationConfig.FOLLOW
            R.id.offRadioButton -> NotificationConfig.NONE
            else -> NotificationConfig.ALL
        }
    ) ?: Unit

    /**
     * The container's enabled flag does not reach its children, so every radio button is set as
     * well.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        radioGroup.children.forEach { it.isEnabled = enabled }
    }

    /**
     * Null falls back to everyoneRadioButton, the same as ALL. RadioGroup.check invokes
     * onCheckedChanged when the checked id changes, so the listener also receives this update.
     */
    fun setSelected(selected: NotificationConfig?) {
        radioGroup.check(
            when (selected) {
                NotificationConfig.NONE -> R.id.offRadioButton
                NotificationConfig.FOLLOW -> R.id.iFollowRadioButton
                else -> R.id.everyoneRadioButton
            }
        )
    }
}

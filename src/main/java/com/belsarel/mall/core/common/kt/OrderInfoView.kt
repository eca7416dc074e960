package com.belsarel.mall.core.common.kt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.toOrderStatusDateFormat
import com.belsarel.mall.databinding.LykashopOrderInfoBinding
import com.belsarel.mall.util.extensions.copyToClipBoard
import java.util.Date

/** An order's or shipment's id, which its copy button puts on the clipboard, and the time it was placed (lykashop_order_info). */
class OrderInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding = LykashopOrderInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        binding.ivCopy.setOnClickListener {
            context.copyToClipBoard("id", binding.tvOrderId.text.toString(), context.getString(R.string.label_copied))
        }
    }

    fun setIdValue(id: String?) {
        binding.tvOrderId.text = id
    }

    fun setTimeValue(time: Date?) {
        binding.tvOrderTime.text = time?.toOrderStatusDateFormat()
    }
}

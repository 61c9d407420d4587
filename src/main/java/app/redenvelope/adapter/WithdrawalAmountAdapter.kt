/*
 * Renders selectable withdrawal amount options. convert resets the count label to its default
 * look, then picks a status image and label from count and repetition, and finally marks the
 * selected row. selectedPosition is public and is never assigned here except to be cleared.
 * convert clears it when the selected row is found not withdrawable, so later binds stop
 * highlighting it.
 */
package app.redenvelope.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.WithdrawalVO
import java.util.Calendar
import java.util.Date

class WithdrawalAmountAdapter(data: MutableList<WithdrawalVO>)
    : BaseQuickAdapter<WithdrawalVO, BaseViewHolder>(R.layout.item_withdrawal_amount, data) {
    /**
     * Adapter position of the highlighted option, or null for none.
     */
    var selectedPosition: Int? = null

    //获取第二天凌晨0点的时间戳
    private fun getTomorrowMillis(): Long {
        // Uses the default time zone; adding to DAY_OF_MONTH rolls over month and year ends.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.time.time
    }

    /**
     * Hides all three status images first, so exactly one is visible for status 1–3 and none for
     * any other value.
     */
    private fun showStatusImage(helper: BaseViewHolder, status: Int) {
        helper.setVisible(R.id.imageStatus1, false)
        helper.setVisible(R.id.imageStatus2, false)
        helper.setVisible(R.id.imageStatus3, false)
        when (status) {
            1 -> {
                helper.setVisible(R.id.imageStatus1, true)
            }
            2 -> {
                helper.setVisible(R.id.imageStatus2, true)
            }
            3 -> {
                helper.setVisible(R.id.imageStatus3, true)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: WithdrawalVO) {
        helper.setText(R.id.textMoney, item.money.toString())
        // Visibility, background and colour are reset because recycled rows may carry the other
        // branch's styling.
        helper.setVisible(R.id.textCount, true)
        helper.setBackgroundResource(R.id.textCount, R.drawable.bg_withdrawal_amount_type1)
        helper.setTextColor(R.id.textCount, Color.parseColor("#fffc4234"))
        if (null != item.count && 0 != item.count) {
            showStatusImage(helper,1)
            if (true == item.repetition) {
                helper.setText(R.id.textCount, "今日剩余" + item.count + "次")
            }
            if (true != item.repetition) {
                helper.setText(R.id.textCount, "剩余" + item.count + "次")
            }
            // A null money counts as 0, and options of 30 or more hide the count label.
            if ((item.money ?: 0.0) >= 30) {
                helper.setVisible(R.id.textCount, false)
            } else {
                helper.setVisible(R.id.textCount, true)
            }


        } else {
            if (true == item.repetition) {//可再次提现 显示几小时后可再提现
                showStatusImage(helper,1)
                // Whole hours until next midnight, truncated: at 21:30 it is 2.5 hours, shown as
                // 2; at 23:30 it is 0, which is raised to 1 below.
                var time = (getTomorrowMillis() - Date().time) / 1000 / 3600
                if (0L >= time) {
                    time = 1L
                }
                helper.setText(R.id.textCount, "${time}小时后可再提现")
                helper.setTextColor(R.id.textCount, Color.parseColor("#ffffff"))
                helper.setBackgroundResource(R.id.textCount, R.drawable.bg_withdrawal_amount_type2)
            }
            if (true != item.repetition) {//不可再次提现
                // A non-repeatable option with no count left cannot stay selected, so the
                // selection is dropped when it points at this row.
                selectedPosition?.let {
                    if (it == helper.adapterPosition) {
                        selectedPosition = null
                    }
                }
                showStatusImage(helper,3)
                helper.setVisible(R.id.textCount, false)

            }

        }
        // This runs last, so the selected image replaces the status 1 image set above.
        selectedPosition?.let {
            if (it == helper.adapterPosition) {
                showStatusImage(helper,2)
            }
        }
    }

}

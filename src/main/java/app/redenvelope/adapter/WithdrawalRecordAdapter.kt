/*
 * Shows withdrawal history rows: the amount with a yuan suffix, the creation time, and a coloured
 * status label chosen from status and errCode.
 */
package app.redenvelope.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.WithdrawalRecordVO

class WithdrawalRecordAdapter(data: MutableList<WithdrawalRecordVO>)
    : BaseQuickAdapter<WithdrawalRecordVO, BaseViewHolder>(R.layout.item_withdrawal_record, data) {


    override fun convert(helper: BaseViewHolder, item: WithdrawalRecordVO) {
        helper.setText(R.id.textMoney, "${item.money}元")
        helper.setText(R.id.textCreateTime, item.createTime)
        // Hidden by default; only the failed case shows it, which also clears it on recycled rows.
        helper.setVisible(R.id.textContent, false)
        val textStatus = helper.getView<TextView>(R.id.textStatus)
        if (true == item.status) {
            textStatus.text = "已转账"
            textStatus.setTextColor(Color.parseColor("#43C763"))
        } else {
            // A request not yet transferred with a null or empty errCode is still under review.
            // Any non-empty errCode marks it failed and shows errCodeDes as the reason.
            if (null == item.errCode || 0 == item.errCode?.length) {
                textStatus.text = "审核中"
                textStatus.setTextColor(Color.parseColor("#FE953B"))
            } else {
                textStatus.text = "提现失败"
                textStatus.setTextColor(Color.parseColor("#FE953B"))
                helper.setVisible(R.id.textContent, true)
                helper.setText(R.id.textContent, item.errCodeDes)
            }
        }
    }
}

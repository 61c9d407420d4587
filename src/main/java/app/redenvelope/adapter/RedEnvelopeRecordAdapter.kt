/*
 * Shows each GetRedEnvelopeVO as an item_get_red_envelope row: the avatar loaded with Glide, the
 * user name, the date-time text and the money amount converted with toString. Each row is bound on
 * its own, with no position logic or shared state.
 */
package app.redenvelope.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.GetRedEnvelopeVO

class RedEnvelopeRecordAdapter(data: MutableList<GetRedEnvelopeVO>)
    : BaseQuickAdapter<GetRedEnvelopeVO, BaseViewHolder>(R.layout.item_get_red_envelope, data) {


    override fun convert(helper: BaseViewHolder, item: GetRedEnvelopeVO) {
        Glide.with(context).load(item.userHead).into(helper.getView<ImageView>(R.id.imageUserHead))
        helper.setText(R.id.textUserName, item.userName)
        helper.setText(R.id.textDateTime, item.dateTime)
        helper.setText(R.id.textMoney, item.money.toString())
    }
}

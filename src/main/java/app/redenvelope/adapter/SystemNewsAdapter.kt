/*
 * Binds RecordMessageVO entries into item_system_news rows by copying the creation time, title and
 * message into three text views, with no conditions, images or shared state.
 */
package app.redenvelope.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.RecordMessageVO

class SystemNewsAdapter(data: MutableList<RecordMessageVO>)
    : BaseQuickAdapter<RecordMessageVO, BaseViewHolder>(R.layout.item_system_news, data) {


    override fun convert(helper: BaseViewHolder, item: RecordMessageVO) {
        helper.setText(R.id.textCreateTime, item.createTime)
        helper.setText(R.id.textTitle, item.title)
        helper.setText(R.id.textMessage, item.msg)

    }
}

/*
 * Binds PopularityVO entries into popularity ranking rows. Each row gets a one-based rank from the
 * adapter position, the nickname, the popularity value and an avatar loaded with Glide.
 */
package app.redenvelope.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.PopularityVO

class PopularityRankingAdapter(data: MutableList<PopularityVO>)
    : BaseQuickAdapter<PopularityVO, BaseViewHolder>(R.layout.item_dialog_popularity_ranking, data) {

    override fun convert(helper: BaseViewHolder, item: PopularityVO) {
        // The first-place image shows only for an item equal (by ==, that is equals) to the first
        // list element; the else branch hides it on recycled rows.
        if (data[0] == item) {
            helper.setVisible(R.id.imageNo1, true)
        } else {
            helper.setVisible(R.id.imageNo1, false)
        }

        helper.setText(R.id.textRankingNo, (helper.adapterPosition + 1).toString())

        helper.setText(R.id.textName, item.nickname)
        helper.setText(R.id.textPopularValue, item.popularValue.toString())
        Glide.with(context).load(item.head).into(helper.getView<ImageView>(R.id.imageUserHead))

    }
}

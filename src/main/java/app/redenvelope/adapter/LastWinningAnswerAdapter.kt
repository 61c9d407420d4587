/*
 * Fills item_dialog_last_winning_answer rows from a list of IntegralVO entries. It uses the same
 * position-based tiers and badge logic as HomeAnswerAdapter but a different row layout. Each
 * convert call writes the one-based rank, score, user name and avatar, then picks the money text
 * and badge visibility from the row's adapter position.
 */
package app.redenvelope.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.IntegralVO

class LastWinningAnswerAdapter(data: MutableList<IntegralVO>)
    : BaseQuickAdapter<IntegralVO, BaseViewHolder>(R.layout.item_dialog_last_winning_answer, data) {


    override fun convert(helper: BaseViewHolder, item: IntegralVO) {
        // Adapter position is zero-based, so one is added for the displayed rank.
        helper.setText(R.id.textRankingNo, "${helper.adapterPosition + 1}")
        helper.setText(R.id.textIntegral, "${item.integral ?: 0}")
        helper.setText(R.id.textUserName, item.userName)
        // Glide loads headImg into the avatar view asynchronously, with the request tied to the
        // adapter's context.
        Glide.with(context)
            .load(item.headImg)
            .into(helper.getView<ImageView>(R.id.imageUserHead))
        // Only the first three positions show the badge image, each with its own drawable, and the
        // money string falls tier by tier as the position grows.
        if (0 == helper.adapterPosition) {
            helper.setText(R.id.textMoney, "500")
            helper.setVisible(R.id.imageRankingNo, true)
            helper.setImageResource(R.id.imageRankingNo, R.drawable.cmgame_con_1)

        } else if (1 == helper.adapterPosition) {
            helper.setText(R.id.textMoney, "300")
            helper.setVisible(R.id.imageRankingNo, true)
            helper.setImageResource(R.id.imageRankingNo, R.drawable.cmgame_con_2)

        } else if (2 == helper.adapterPosition) {
            helper.setText(R.id.textMoney, "160")
            helper.setVisible(R.id.imageRankingNo, true)
            helper.setImageResource(R.id.imageRankingNo, R.drawable.cmgame_con_3)

        } else if (3 == helper.adapterPosition) {
            // The badge is hidden here and in every later branch, so a recycled view from a
            // top-three row does not keep it.
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "90")

        } else if (4 == helper.adapterPosition) {
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "50")

        } else if (5 <= helper.adapterPosition && 9 >= helper.adapterPosition) {
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "30")

        } else if (10 <= helper.adapterPosition && 19 >= helper.adapterPosition) {
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "20")
        } else if (20 <= helper.adapterPosition && 49 >= helper.adapterPosition) {
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "10")
        } else if (50 <= helper.adapterPosition && 99 >= helper.adapterPosition) {
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "5")
        } else {
            helper.setVisible(R.id.imageRankingNo, false)
            helper.setText(R.id.textMoney, "")
        }
    }
}

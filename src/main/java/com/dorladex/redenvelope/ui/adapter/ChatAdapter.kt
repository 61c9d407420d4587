/*
 * Binds ChatVO rows to one of three layouts chosen by the item's type constant: own text, another
 * user's text, or another user's red envelope. convert first loads each row's avatar with Glide,
 * then dispatches on the view type. Red-envelope rows call back through the listener set by
 * setOnRedEnvelopeClickListener, and only for envelopes not yet received.
 */
package com.dorladex.redenvelope.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.ChatVO

class ChatAdapter(data: MutableList<ChatVO>) : BaseMultiItemQuickAdapter<ChatVO, BaseViewHolder>(data) {

    /**
     * Defaults to a no-op, so taps before a listener is set do nothing.
     */
    private var onRedEnvelopeClickListener: (data: ChatVO) -> Unit = {}

    /**
     * convert's when handles these same three constants; a row type without a layout here has no
     * branch there either.
     */
    init {
        //添加多种类型布局
        addItemType(ChatVO.myText, R.layout.item_chat_my_text)
        addItemType(ChatVO.otherText, R.layout.item_chat_other_text)
        addItemType(ChatVO.otherRedEnvelope, R.layout.item_chat_other_red_envelope)
    }

    override fun convert(holder: BaseViewHolder, item: ChatVO) {
        // Runs for every type before the switch, so each of the three layouts needs an
        // imageUserHead view.
        Glide.with(context).load(item.head).into(holder.getView<ImageView>(R.id.imageUserHead))
        when (holder.itemViewType) {
            ChatVO.myText -> bindTextMessage(holder, item)
            ChatVO.otherText -> bindOtherText(holder, item)
            ChatVO.otherRedEnvelope -> bindRedEnvelope(holder, item)
        }
    }

    private fun bindTextMessage(holder: BaseViewHolder, data: ChatVO) {
        //文字消息
        holder.setText(R.id.textContent, data.text)
    }

    private fun bindRedEnvelope(holder: BaseViewHolder, data: ChatVO) {
        //对方发红包的动态
        holder.getView<ImageView>(R.id.imageRedEnvelope).setOnClickListener {
            // A null or true flag ignores the tap; only false reaches the listener.
            data.isRedEnvelopeReceive?.let {
                if (!it) {
                    onRedEnvelopeClickListener.invoke(data)
                }
            }
        }
        holder.setText(R.id.textUserName, data.name)
        // Views are recycled, so a null flag leaves the visibility and background from whichever
        // row used this holder before.
        data.isRedEnvelopeReceive?.let {
            if (it) {
                holder.setVisible(R.id.textContent, false)
                holder.setBackgroundResource(R.id.imageRedEnvelope, R.drawable.cmgame_card_216cmgame_card_216k)
            }
            if (!it) {
                holder.setVisible(R.id.textContent, true)
                // The envelope caption embeds data.money directly, with no formatting.
                holder.setText(R.id.textContent, "我已累计提现${data.money}元，你也快来试试吧")
                holder.setBackgroundResource(R.id.imageRedEnvelope, R.drawable.cmgame_card_216)
            }
        }
    }

    private fun bindOtherText(holder: BaseViewHolder, data: ChatVO) {
        //别人的文字消息
        holder.setText(R.id.textUserName, data.name)
        holder.setText(R.id.textContent, data.text)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnRedEnvelopeClickListener(onRedEnvelopeClickListener: (data: ChatVO) -> Unit) {
        this.onRedEnvelopeClickListener = onRedEnvelopeClickListener
    }
}

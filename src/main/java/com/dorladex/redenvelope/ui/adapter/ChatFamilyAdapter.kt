/*
 * Binds ChatFamilyVO rows to six layouts: own text and images, other users' text and images, other
 * users' red envelopes, and help-request answer cards. convert loads each row's avatar, then
 * dispatches on the view type. userInfo supplies the avatar for own text rows only. Two callbacks,
 * for envelopes and answers, are set through the setter methods and fire only when the row's
 * matching flag is false.
 */
package com.dorladex.redenvelope.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorladex.redenvelope.R
import com.dorladex.redenvelope.model.vo.ChatFamilyVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO

/**
 * userInfo may be null; own text rows then pass a null head to Glide.
 */
class ChatFamilyAdapter(
    data: MutableList<ChatFamilyVO>,
    private val userInfo: UserLoginInfoVO?
) : BaseMultiItemQuickAdapter<ChatFamilyVO, BaseViewHolder>(data) {

    /**
     * Both callbacks start as no-ops, so taps before the setters are called are ignored.
     */
    private var onRedEnvelopeClickListener: (data: ChatFamilyVO) -> Unit = {}
    private var onAnswerClickListener: (data: ChatFamilyVO) -> Unit = {}

    init {
        addItemType(ChatFamilyVO.myText, R.layout.item_chat_my_text)
        addItemType(ChatFamilyVO.myImage, R.layout.item_chat_my_image)
        addItemType(ChatFamilyVO.otherText, R.layout.item_chat_other_text)
        addItemType(ChatFamilyVO.otherImage, R.layout.item_chat_other_image)
        addItemType(ChatFamilyVO.otherRedEnvelope, R.layout.item_chat_other_red_envelope)
        addItemType(ChatFamilyVO.otherAnswer, R.layout.item_chat_other_answer)
    }

    override fun convert(holder: BaseViewHolder, item: ChatFamilyVO) {
        // For own text rows, bindUserTextMessage then loads into this same view. Glide cancels
        // this request for the later one, so the logged-in user's head wins.
        Glide.with(context).load(item.head).into(holder.getView<ImageView>(R.id.imageUserHead))
        when (holder.itemViewType) {
            ChatFamilyVO.myText -> bindUserTextMessage(holder, item)
            ChatFamilyVO.myImage -> bindImageMessage(holder, item)
            ChatFamilyVO.otherText -> bindTextWithName(holder, item)
            ChatFamilyVO.otherImage -> bindImageWithName(holder, item)
            ChatFamilyVO.otherRedEnvelope -> bindRedEnvelopeMessage(holder, item)
            ChatFamilyVO.otherAnswer -> bindAnswerMessage(holder, item)
        }
    }

    /**
     * Unlike own text, own image rows keep the avatar from item.head loaded in convert.
     */
    private fun bindImageMessage(holder: BaseViewHolder, data: ChatFamilyVO) {
        //自己的图片消息
        Glide.with(context).load(data.image).into(holder.getView<ImageView>(R.id.imageView))
    }

    private fun bindUserTextMessage(holder: BaseViewHolder, data: ChatFamilyVO) {
        //自己的文字消息
        Glide.with(context).load(userInfo?.head).into(holder.getView<ImageView>(R.id.imageUserHead))
        holder.setText(R.id.textContent, data.text)
    }

    /**
     * Answer cards show the same head twice, in imageUserHead and imageUserHead2, and the content
     * line names the player.
     */
    private fun bindAnswerMessage(holder: BaseViewHolder, data: ChatFamilyVO) {
        holder.setText(R.id.textUserName, data.name)
        holder.setText(R.id.textContent, "来自玩家${data.name}的救助")
        Glide.with(context).load(data.head).into(holder.getView<ImageView>(R.id.imageUserHead2))
        holder.getView<ConstraintLayout>(R.id.constraintAnswer).setOnClickListener {
            //回答
            data.isAnswerComplete?.let {
                if (!it) {
                    onAnswerClickListener.invoke(data)
                }
            }
        }
    }

    private fun bindImageWithName(holder: BaseViewHolder, data: ChatFamilyVO) {
        //别人的图片消息
        holder.setText(R.id.textUserName, data.name)
        Glide.with(context).load(data.image).into(holder.getView<ImageView>(R.id.imageView))
    }

    private fun bindRedEnvelopeMessage(holder: BaseViewHolder, data: ChatFamilyVO) {
        //对方发红包的动态
        holder.getView<ImageView>(R.id.imageRedEnvelope).setOnClickListener {
            //红包点击事件
            data.isRedEnvelopeReceive?.let {
                if (!it) {
                    onRedEnvelopeClickListener.invoke(data)
                }
            }
        }
        holder.setText(R.id.textUserName, data.name)
        // With a null flag nothing is reset, so a recycled holder keeps the previous row's caption
        // visibility and background.
        data.isRedEnvelopeReceive?.let {
            if (it) {
                //显示已领取
                holder.setVisible(R.id.textContent, false)
                holder.setBackgroundResource(R.id.imageRedEnvelope, R.drawable.cmgame_card_216cmgame_card_216k)
            }
            if (!it) {
                //可以领取
                holder.setVisible(R.id.textContent, true)
                // Unlike ChatAdapter, the caption here is a fixed greeting rather than a money
                // amount.
                holder.setText(R.id.textContent, "恭喜发财,大吉大利")
                holder.setBackgroundResource(R.id.imageRedEnvelope, R.drawable.cmgame_card_216)
            }
        }
    }

    private fun bindTextWithName(holder: BaseViewHolder, data: ChatFamilyVO) {
        //别人的文字消息
        holder.setText(R.id.textUserName, data.name)
        holder.setText(R.id.textContent, data.text)
    }

    /**
     * Overwrites the previous answer callback; only the latest is invoked.
     */
    fun setAnswerClickListener(onAnswerClickListener: (data: ChatFamilyVO) -> Unit) {
        this.onAnswerClickListener = onAnswerClickListener
    }

    /**
     * Overwrites the previous envelope callback; only the latest is invoked.
     */
    fun setRedEnvelopeClickListener(onRedEnvelopeClickListener: (data: ChatFamilyVO) -> Unit) {
        this.onRedEnvelopeClickListener = onRedEnvelopeClickListener
    }
}

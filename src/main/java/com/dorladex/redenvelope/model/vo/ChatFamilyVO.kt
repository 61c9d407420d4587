/*
 * Holds one chat row for a multi-type list. The itemType field comes from MultiItemEntity and
 * tells the adapter which row kind to draw. Both flags default to true unless the caller passes a
 * value.
 */
package com.dorladex.redenvelope.model.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ChatFamilyVO(
    override val itemType: Int,
    val text: String? = null,
    val head: String?,
    val name: String? = null,
    val image: String? = null,
    var isRedEnvelopeReceive: Boolean? = true,
    var isAnswerComplete: Boolean? = true
):MultiItemEntity, Serializable {

    /**
     * These are the row kinds for itemType, numbered 1 to 6. Each kind needs its own distinct
     * number.
     */
    companion object {
        const val myText = 1
        const val myImage = 2
        const val otherText = 3
        const val otherImage = 4
        const val otherRedEnvelope = 5
        const val otherAnswer =6
    }
}

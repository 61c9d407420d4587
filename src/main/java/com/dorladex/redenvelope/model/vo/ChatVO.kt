/*
 * Holds one chat row whose kind is given by itemType. An unset text is empty and an unset money is
 * 0.
 */
package com.dorladex.redenvelope.model.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ChatVO(
    override val itemType: Int,
    val text: String? = "",
    val head: String?,
    val name: String?,
    var isRedEnvelopeReceive: Boolean? = true,
    val money: Int? = 0
) : MultiItemEntity, Serializable {

    /**
     * The names match ChatFamilyVO but the numbers differ: otherRedEnvelope is 3 here and 5 there.
     */
    companion object {
        const val myText = 1
        const val otherText = 2
        const val otherRedEnvelope = 3
    }
}

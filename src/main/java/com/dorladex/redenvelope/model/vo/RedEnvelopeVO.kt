/*
 * Holds three nullable added amounts; Serializable allows Java serialization of instances.
 */
package com.dorladex.redenvelope.model.vo

import java.io.Serializable

data class RedEnvelopeVO(
    val addRedPacket: Int?,
    val addSavingBot: Int?,
    val addPopularValue: Int?
) : Serializable

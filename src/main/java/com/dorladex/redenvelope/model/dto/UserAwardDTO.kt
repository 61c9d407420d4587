/*
 * Request body with ad id, optional behavior and token.
 */
package com.dorladex.redenvelope.model.dto

data class UserAwardDTO(
    val adId:String, //广告id
    val behavior:Int?,
    val token:String
)

/*
 * Holds one record of optional text fields, two optional string lists, a Double rate and a Long
 * time. Being Serializable, it can travel in Intent extras, and the history screen rebuilds lists
 * of it from JSON.
 */
package com.rallarel.aidiscern.ui.camera.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Biologies(
    val id: Int,
    val name: String? = "",
    val latinName: String? = "",
    val nickname: String? = "",
    val type:String? = "",
    val area:String? = "",
    val feature:String? = "",
    val livingHabit:String? = "",
    val image:ArrayList<String>? = null,
    val smallImage:ArrayList<String>? = null,
    val informationSource:String? = "",
    val recognitionRate:Double,
    val fig1: String? = "",
    val fig2: String? = "",
    val figSource: String? = "",
    var time: Long,
    var isShow:Boolean = false,
) : Serializable

/*
 * Wraps a nullable list of Biologies records, empty by default.
 */
package com.rallarel.aidiscern.ui.camera.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class IdentifyData(
    val biologies:ArrayList<Biologies>? = arrayListOf(),
) : Serializable

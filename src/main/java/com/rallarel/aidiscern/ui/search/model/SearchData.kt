/*
 * Holds one page of search results: the total match count and that page's Biologies items.
 */
package com.rallarel.aidiscern.ui.search.model

import androidx.annotation.Keep
import com.rallarel.aidiscern.ui.camera.model.Biologies

@Keep
data class SearchData(val sum: Int = 0, val biologies: ArrayList<Biologies>? = ArrayList())

/*
 * Gives Gson the full generic type ArrayList<DisplayData>, which type erasure hides at runtime.
 */
package com.velbelix.spectrumnews.repository

import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.data.DisplayData
import java.util.ArrayList

class DisplayListTypeToken internal constructor() : TypeToken<ArrayList<DisplayData>>()

/*
 * Carries the full ArrayList<DisplayData> type so Gson can deserialize JSON lists of it.
 */
package com.velbelix.spectrumnews.di

import com.google.gson.reflect.TypeToken
import com.velbelix.spectrumnews.data.DisplayData

class DisplayDataTypeToken : TypeToken<ArrayList<DisplayData>>()

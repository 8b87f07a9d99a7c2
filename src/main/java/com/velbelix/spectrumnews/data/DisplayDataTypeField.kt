/*
 * Runtime-retained field annotation carrying an array of DisplayDataType values that reflection
 * can read at run time.
 */
package com.velbelix.spectrumnews.data

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class DisplayDataTypeField(val types: Array<DisplayDataType>)

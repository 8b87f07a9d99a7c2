/*
 * DisplayData subclass for a followable topic, with an optional label and topic URL; its type
 * field is annotated with the FOLLOWABLE type.
 */
package com.velbelix.spectrumnews.data

data class FollowableDisplayData(
    @DisplayDataTypeField(types = [DisplayDataType.FOLLOWABLE])
    override val type: DisplayDataType,
    val labelFollowable: String? = null,
    val topicURLFollowable: String? = null
): DisplayData()

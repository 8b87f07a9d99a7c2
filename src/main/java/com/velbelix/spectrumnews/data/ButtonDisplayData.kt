/*
 * Button display entry: a label, a deep-link URL and a style, with its type annotated as BUTTON.
 */
package com.velbelix.spectrumnews.data

data class ButtonDisplayData(
		@DisplayDataTypeField(types = [DisplayDataType.BUTTON])
		override val type: DisplayDataType,
		@JsonRequired val buttonLabel: String,
		@JsonRequired val deepLinkUrlButton: String,
		@JsonRequired val buttonStyle: ButtonStyle
) : DisplayData()

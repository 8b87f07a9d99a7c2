package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutInlineVideoBinding
import com.velbelix.spectrumnews.viewmodel.HomePageHandler

/**
 * All view holding behavior comes from ReusableViewHolder.
 */
class InlineVideoHomeCell(binding: CellHomePageLayoutInlineVideoBinding,
                          handler: HomePageHandler? = null) : ReusableViewHolder(binding)

package com.velbelix.spectrumnews.stream.inlinevideo

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutCampaignBinding

/**
 * The campaign image row; its binding shows the campaign's image and opens its link.
 */
class CampaignHomeCell(binding: CellHomePageLayoutCampaignBinding) : ReusableViewHolder(binding)

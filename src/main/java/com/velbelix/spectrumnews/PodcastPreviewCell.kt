/*
 * Wraps a podcast episode preview layout binding in a ReusableViewHolder and adds no behaviour of
 * its own.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.PodcastEpisodePreviewLayoutBinding

class PodcastPreviewCell(
  binding: PodcastEpisodePreviewLayoutBinding
) : ReusableViewHolder(binding)

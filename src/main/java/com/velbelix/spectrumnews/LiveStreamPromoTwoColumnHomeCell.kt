/*
 * Binds the two-column live stream promo cell. The heading is marked as an accessibility header.
 * Taps on the card and on its surrounding container both go to the handler with the view model's
 * deep link.
 */
package com.velbelix.spectrumnews

import com.google.android.material.card.MaterialCardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velbelix.spectrumnews.adapters.ReusableViewHolder
import com.velbelix.spectrumnews.databinding.CellHomePageLayoutLiveStreamTwoColumnCardBinding
import com.velbelix.spectrumnews.helpers.AccessibilityHelper
import com.velbelix.spectrumnews.viewmodel.HomePageHandler

class LiveStreamPromoTwoColumnHomeCell(binding: CellHomePageLayoutLiveStreamTwoColumnCardBinding, handler: HomePageHandler? = null) : ReusableViewHolder(binding) {
    private val liveStreamTwoColumnContainer: ConstraintLayout = binding.liveStreamTwoColumn
    private val liveStreamPromoCard: MaterialCardView = binding.liveStreamPromoCard

    init {
        AccessibilityHelper.makeHeader(binding.liveStreamPromoHeading)

        // The deep link is read when the tap happens, so it comes from whichever view model is
        // bound then. A missing view model or link passes null, and a null handler makes the tap
        // do nothing.
        liveStreamPromoCard.setOnClickListener {
          handler?.onLiveStreamPromoCardClicked(binding.viewModel?.deepLink?.value)
        }

        // The container is made clickable and focusable so taps outside the card also open the
        // promo.
        liveStreamTwoColumnContainer.apply {
            isClickable = true
            isFocusable = true
          setOnClickListener{
            handler?.onLiveStreamPromoCardClicked(binding.viewModel?.deepLink?.value)
          }
        }
    }
}

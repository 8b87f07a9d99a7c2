package com.velbelix.spectrumnews.marketmigration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.MarketMigration
import com.velbelix.spectrumnews.viewmodel.RegionUpdateViewEvent
import com.velbelix.spectrumnews.viewmodel.RegionUpdateViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Tells the reader that their region's news moved to another market: the title and message of
 * the argument `marketMigrationData`. Its button tells the activity's region update that the notice
 * was shown, and goes back.
 */
class MarketMigrationFragment : Fragment() {

    private val regionUpdateViewModel: RegionUpdateViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_market_migration, container, false)
        val migration = BundleCompat.getParcelable(requireArguments(), "marketMigrationData", MarketMigration::class.java)
        view.findViewById<TextView>(R.id.marketMigrationTitle).text = migration?.title
        view.findViewById<TextView>(R.id.marketMigrationMessage).text = migration?.message
        view.findViewById<View>(R.id.marketMigrationContinue).setOnClickListener {
            regionUpdateViewModel.sendViewEvent(RegionUpdateViewEvent.MarketMigrationShown)
            findNavController().popBackStack()
        }
        return view
    }
}

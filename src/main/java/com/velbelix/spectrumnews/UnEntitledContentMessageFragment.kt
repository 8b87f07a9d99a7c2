package com.velbelix.spectrumnews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velbelix.spectrumnews.databinding.FragmentUnEntitledContentMessageBinding

/**
 * Tells a signed-in user that their TV subscription does not include the content they opened.
 */
class UnEntitledContentMessageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUnEntitledContentMessageBinding.inflate(inflater, container, false).root
}

/*
 * Hands out the fragment's host activity lazily, and fails through requireActivity if the fragment
 * is not attached at call time.
 */
package com.velbelix.spectrumnews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ArticleDetailPodcastActivityProvider(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}

/*
 * Supplies the fragment's host activity on demand; requireActivity throws IllegalStateException if
 * the fragment is not attached when this is invoked.
 */
package com.velbelix.spectrumnews

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ArticleDetailAuthActivityProvider(val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}

/*
 * Wraps a fragment as a zero-argument function that always returns that same instance.
 */
package com.velbelix.spectrumnews

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

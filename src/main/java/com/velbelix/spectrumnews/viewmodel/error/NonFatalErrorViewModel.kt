/*
 * Base for dismissable errors: dismiss just invokes the dismissOwner callback given at
 * construction, so each subclass only has to supply behavior.
 */
package com.velbelix.spectrumnews.viewmodel.error

abstract class NonFatalErrorViewModel(override val title: String,
                                      override val instructions: String,
                                      override val dismissText: String,
                                      val dismissOwner: () -> Unit): ErrorViewModel {

    override fun dismiss() {
        dismissOwner.invoke()
    }
}

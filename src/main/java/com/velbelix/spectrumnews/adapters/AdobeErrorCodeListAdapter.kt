/*
 * Lists Adobe Pass advanced statuses as clickable cells. Tapping a cell shows a short toast with
 * that status's id, then emits an exception built from the status on the shared auth state
 * interactor, so that Adobe error can be fired by hand.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import android.content.Context
import android.widget.Toast
import com.adobe.adobepass.accessenabler.api.callback.model.AdvancedStatus
import com.velbelix.agency.lib.auth.AuthStateInteractor
import com.velbelix.agency.lib.auth.adobe.AdobeIOException
import com.velbelix.spectrumnews.R
import org.koin.java.KoinJavaComponent

abstract class AdobeErrorCodeListAdapter(
    private val errorCodes: List<AdvancedStatus>,
    private val context: Context
) : BaseAdapter() {

    /**
     * Koin injects this lazily, so it is first resolved when a cell is tapped, not when the
     * adapter is built.
     */
    private val authStateInteractor: AuthStateInteractor by KoinJavaComponent.inject(
        AuthStateInteractor::class.java
    )

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.adobe_error_code_test_cell
    }

    override fun getObjForPosition(position: Int): AdvancedStatus {
        return errorCodes[position]
    }

    override fun getItemCount(): Int {
        return errorCodes.size
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        val status = getObjForPosition(position)
        holder.bind(mapOf(BR.obj to status))
        // The listener captures the status for this position, so each tap reports the error
        // belonging to that cell.
        holder.itemView.setOnClickListener {
            Toast.makeText(context, "Triggered Adobe Error: ${status.id}", Toast.LENGTH_SHORT).show()
            authStateInteractor.exceptionChannel.tryEmit(AdobeIOException.fromStatus(status))
        }
    }
}

/*
 * Shows subscriptions in a single cell layout. The update method swaps in a whole new list and
 * refreshes every row. Each row's item is bound to the cell under the section variable.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.FirebaseSubscription

class SubscriptionsListAdapter(private var subscriptions: List<FirebaseSubscription>) :
    BaseAdapter() {
    override fun getObjForPosition(position: Int): FirebaseSubscription {
        return subscriptions[position]
    }

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.firebase_subscription_cell
    }

    fun update(subscriptions: List<FirebaseSubscription>) {
        this.subscriptions = subscriptions
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        // The cell layout has to declare a variable named section, because this is the only key
        // bound for each row.
        holder.bind(mapOf(BR.section to getObjForPosition(position)))
    }
}

/*
 * Stores the data's userCategory, as a string, on the visit's user.
 */
package com.torlelor.asset.quantum.handlers.set

import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.visit.User
import com.torlelor.asset.quantum.handlers.SetHandler

class SetUserCategoryHandler(data: Map<String, Any?>) : SetHandler("setUserCategory", data) {
    override fun handleSet(visit: Visit, state: State) {
        data["userCategory"]?.let {
            // The User is created only when a category is present, so an absent key never adds an
            // empty user.
            if (visit.user == null) {
                visit.user = User()
            }
            visit.user?.category = it.toString()
        }
    }
}

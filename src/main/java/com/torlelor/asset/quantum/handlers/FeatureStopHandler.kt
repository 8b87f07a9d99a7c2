/*
 * Closes a feature flow. It defaults the trigger to user, merges job data into the state, and
 * copies the flow model's preference category and selections onto the operation. afterEnterState
 * resets the flow model, so any read of its preferences has to happen before that hook.
 */
package com.torlelor.asset.quantum.handlers

import com.torlelor.asset.quantum.constants.EventOptions
import com.torlelor.asset.quantum.core.model.FlowModel
import com.torlelor.asset.quantum.core.model.State
import com.torlelor.asset.quantum.core.model.Visit
import com.torlelor.asset.quantum.core.model.message.Operation
import com.torlelor.asset.quantum.core.model.state.Job

class FeatureStopHandler(
        data: Map<String, Any?>,
        options: Map<EventOptions, Any?>?,
        private val flowModel: FlowModel)
    : EventHandler("featureStop", data, options) {

    override fun handleState(visit: Visit, state: State) {
        message?.triggeredBy = message?.triggeredBy ?: "user"

        // A Job is built only when the data holds its fields, and an existing job is merged rather
        // than replaced.
        if (Job.shouldPopulate(data)) {
            val job = Job(data)
            if (state.job == null) {
                state.job = job
            } else {
                state.job?.merge(job)
            }
        }

        flowModel.preferenceCategory?.let({
            // The operation is created lazily, only when there is a preference value to store.
            if (operation == null) {
                operation = Operation()
            }

            operation?.userPreferenceCategory = it
        })

        flowModel.preferenceSelections?.let({
            if (operation == null) {
                operation = Operation()
            }

            operation?.userPreferencesSelections = it
        })
    }

    override fun afterEnterState(visit: Visit, state: State) {
        super.afterEnterState(visit, state)
        flowModel.reset()
    }
}

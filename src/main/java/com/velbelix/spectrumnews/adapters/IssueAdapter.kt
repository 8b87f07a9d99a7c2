package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.IssuesHandler
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.Issue

/**
 * Adapter to make bindings of issues to their respective views in the Politics Hub
 */
class IssueAdapter(private var issues: List<Issue> = listOf(), private val handler: IssuesHandler):
    SingleLayoutAdapter(R.layout.politics_hub_issues_cell) {

    override fun getItemCount(): Int {
        return issues.size
    }

    override fun getObjForPosition(position: Int): Any {
        return issues[position]
    }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        // 26 and 19 are the data binding variable ids for the issue and its handler
        holder.bind(mapOf(26 to getObjForPosition(position), 19 to this.handler))
    }

    fun setIssues(issues: List<Issue>) {
        // An empty list is ignored, so the previous issues stay on screen and this method can
        // never clear them.
        if (issues.isNotEmpty()) {
            this.issues = issues
            // Every cell rebinds because no diff is computed.
            notifyDataSetChanged()
        }
    }
}

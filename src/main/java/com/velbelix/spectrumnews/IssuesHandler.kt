/*
 * Callback contract for reacting when the user selects an Issue.
 */
package com.velbelix.spectrumnews

import com.velbelix.spectrumnews.data.politicshub.Issue

interface IssuesHandler {
    fun issueClicked(issue: Issue)
}

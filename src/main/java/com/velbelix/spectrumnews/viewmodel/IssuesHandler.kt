/*
 * Receives the Issues entry whose cell was clicked.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Issues

interface IssuesHandler {
    fun issueClicked(issue: Issues)
}

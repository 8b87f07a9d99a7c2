/*
 * Stages of a trial: not begun, running or ended.
 */
package com.velbelix.spectrumnews.viewmodel

enum class TrialState {
    NotStarted, InProgress, Expired
}

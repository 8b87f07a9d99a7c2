package com.velbelix.agency.api.auth.repository

// Default trial duration
private const val DEFAULT_TRIAL_DURATION: Int = 60

package com.velbelix.spectrumnews.repository

/**
 * Firebase Keys
 */
const val FIREBASE_REMOTE_CONFIG_KEY_CIVIC_ENGINE_MESSAGES = "civicEngineMessages"

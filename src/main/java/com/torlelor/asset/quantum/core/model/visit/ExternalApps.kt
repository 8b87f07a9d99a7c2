package com.torlelor.asset.quantum.core.model.visit

/**
 * Name of an external app whose state the visit reports.
 */
typealias ExternalApps = String

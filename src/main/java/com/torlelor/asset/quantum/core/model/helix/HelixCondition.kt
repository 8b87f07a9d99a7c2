/*
 * Sealed root for condition types; subclasses must share its package and module.
 */
package com.torlelor.asset.quantum.core.model.helix

sealed class HelixCondition

/*
 * Registers AppSiteMappingViewModel in a Koin module, filling each of its constructor parameters
 * from the container.
 */
package com.velbelix.spectrumnews.viewmodel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module

val AppSiteMappingViewModelDefinition: Module.() -> Unit = {
	viewModelOf(::AppSiteMappingViewModel)
}

package com.velbelix.spectrumnews

/**
 * Interaction interface allowing fragments to initiate navigation
 */
interface FragmentNavigationHandler {
  /**
   * Navigate to a tab.
   *
   * @param tabId ID of the tab to navigate to.
   */
  fun onNavigateToTab(tabId: Int)
}

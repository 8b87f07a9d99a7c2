package com.velbelix.spectrumnews.auth

/**
 * These strings equal the actionGlobalStartSignIn parameter names and must stay in step with them.
 */
const val ARG_OVERRIDE_CLOSE_BUTTON_RULE = "overrideCloseButtonRule"
const val ARG_OVERRIDE_AUTO_INITIATE_TVE_LOGIN_RULE = "overrideAutoInitiateTveLoginRule"
const val ARG_ON_CANCEL_START_SIGN_IN_DESTINATION = "onCancelStartSignInDestination"

/**
 * Saved-state keys, kept distinct from the argument keys above.
 */
const val  SAVED_STATE_ARGUMENT_EXIT_AUTH_FLOW = "exitAuthFlow"
const val  SAVED_STATE_ARGUMENT_EXIT_AUTH_FLOW_TRIAL_EXPIRED = "exitAuthFlowTrialExpired"

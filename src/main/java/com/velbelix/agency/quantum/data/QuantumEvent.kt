/*
 * Lists the fixed set of reportable event kinds, such as lifecycle, login, casting, network and
 * session events; ordinals follow declaration order.
 */
package com.velbelix.agency.quantum.data

enum class QuantumEvent {
    ApiCallGraphQl,
    AppBackgrounded,
    AppForegrounded,
    AutoAccessLoginStart,
    AutoLoginSuccess,
    ChromeCastStopSharing,
    ChromeCastSwitchScreen,
    ExternalApiInitialized,
    LoginStartManualAuth,
    LoginStartResumeAuth,
    LoginStopSuccessManualAuth,
    LoginStopSuccessResumeAuth,
    NetworkConnectionTypeChanged,
    NetworkStatusChanged,
    StartSession,
    UserConfigSet
}

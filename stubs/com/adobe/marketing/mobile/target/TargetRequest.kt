// Stand-in for the Adobe Target SDK's request types, which no registry here serves.
package com.adobe.marketing.mobile.target

class TargetParameters

/** Asks for the content of one location; [contentCallback] gets it, or [defaultContent]. */
class TargetRequest(
    val mboxName: String,
    val targetParameters: TargetParameters?,
    val defaultContent: String,
    val contentCallback: (String?) -> Unit
)

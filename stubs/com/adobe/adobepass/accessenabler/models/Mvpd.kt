// Stand-in for the Adobe AccessEnabler SDK, which no registry here serves: a TV provider by its id.
package com.adobe.adobepass.accessenabler.models

data class Mvpd(val id: String)

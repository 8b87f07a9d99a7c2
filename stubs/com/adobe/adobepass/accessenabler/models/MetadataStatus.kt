// Stand-in for the Adobe AccessEnabler SDK, which no registry here serves: the answer to a metadata request.
package com.adobe.adobepass.accessenabler.models

data class MetadataStatus(val key: MetadataKey, val value: String?)

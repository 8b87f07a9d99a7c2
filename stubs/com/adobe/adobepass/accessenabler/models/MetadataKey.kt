// Stand-in for the Adobe AccessEnabler SDK, which no registry here serves: which metadata is asked for (key 3 is user metadata, name picks the field).
package com.adobe.adobepass.accessenabler.models

data class MetadataKey(val key: Int, val name: String? = null)

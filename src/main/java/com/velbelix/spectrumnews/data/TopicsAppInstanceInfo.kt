package com.velbelix.spectrumnews.data

/**
* Class to configure the app instance info
* @param application The name of the application
* @param authorizedIdentity The authorized identity
* @param platform The OS platform the instance is running on
* @param appSigner The string that represents who signed the instance
* @param rel The token relations
*/
data class TopicsAppInstanceInfo(val application: String,
                                 val authorizedIdentity: String,
                                 val platform: String,
                                 val appSigner: String,
                                 val rel: TokenRelations?)

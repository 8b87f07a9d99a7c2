/*
 * Carries a tracked action's name with its data either as a string or as a map. Whichever
 * constructor is used, the other data field gets an empty value, so neither is null.
 */
package com.velbelix.spectrumnews.viewmodel.managers

class TrackActionModel {
    val actionName:String;
    val actionDataString:String;
    val actionDataMap:Map<String, Any>;

    constructor(actionName: String, actionData: String) {
        this.actionName = actionName;
        actionDataString = actionData;
        actionDataMap = mapOf<String, Any>();
    }

    constructor(actionName: String, actionData: Map<String, Any>) {
        this.actionName = actionName;
        actionDataMap = actionData;
        actionDataString = "";
    }
}

/*
 * Each message stores its text and creation time, then takes slot count % 10 of a shared history,
 * so the eleventh message overwrites the first.
 */
package com.belronor.mapsdk.radar;

public class StatusMsg {
    public static final int MAX_MSG_HISTORY = 10;
    public static final StatusMsg[] msgList = new StatusMsg[MAX_MSG_HISTORY];
    public static int count = 0;
    public final String msg;
    public final long timeMilli;

    public StatusMsg(String aMsg) {
        msg = aMsg;
        timeMilli = System.currentTimeMillis();
        msgList[count % MAX_MSG_HISTORY] = this;
        count++;
    }
}

package com.belronor.mapsdk.map;

import java.util.ArrayList;

/**
 * The callout infos of the features at a tapped point, shown together.
 */
public class WSIMapCalloutInfoList extends ArrayList<WSIMapCalloutInfo> {
}

/*
 * Holds two public boolean unit flags, both true by default, plus a shared ENGLISH instance.
 */
package com.belronor.mapsdk.map;

public class WSIMapUnits
{
	static final WSIMapUnits ENGLISH = new WSIMapUnits();
	public boolean mph = true;
	public boolean fDeg = true;
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belronor.mapsdk.map;

class WSIMapTileCalculator
{
}

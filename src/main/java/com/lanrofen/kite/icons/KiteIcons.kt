/*
 * Declares KiteIcons, a public object whose body has no members.
 */
package com.lanrofen.kite.icons

public object KiteIcons

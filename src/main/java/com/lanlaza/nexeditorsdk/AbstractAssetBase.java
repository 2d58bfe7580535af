/*
 * Declares an empty abstract base type, with no fields or methods.
 */
package com.lanlaza.nexeditorsdk;

public abstract class AbstractAssetBase {}

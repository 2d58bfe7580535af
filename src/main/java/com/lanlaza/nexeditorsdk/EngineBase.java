/*
 * Empty abstract base type that gives its subclasses no state or behavior.
 */
package com.lanlaza.nexeditorsdk;

public abstract class EngineBase {
}

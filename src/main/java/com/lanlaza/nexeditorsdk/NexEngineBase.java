/*
 * Abstract base type with no fields or methods, so subclasses inherit nothing from it.
 */
package com.lanlaza.nexeditorsdk;

public abstract class NexEngineBase {
}

// Stand-in for the editor SDK's InvalidRangeException (not in the tree): an index outside min..max.
package com.lanlaza.nexeditorsdk.exception;

public class InvalidRangeException extends nexSDKException {
    public InvalidRangeException(int min, int max, int value) {
        super(value + " is out of range " + min + ".." + max);
    }
}

// Stand-in for the editor SDK's base exception (not in the tree), which InvalidEffectIDException extends.
package com.lanlaza.nexeditorsdk.exception;

public class nexSDKException extends RuntimeException {
    public nexSDKException(String message) {
        super(message);
    }
}

package com.lanlaza.nexeditorsdk.exception;

import LogHelpers.ErrorMessages;

/**
 * InvalidEffectIDException means the given effect ID is not valid.
 */
public class InvalidEffectIDException extends nexSDKException {

    /**
     * Fixed serial version so serialized instances stay compatible while the class fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Constructs InvalidEffectIDException with a detail message naming the invalid ID and its type.
     *
     * @param type kind of ID
     * @param id invalid ID
     */
    public InvalidEffectIDException(String type, String id) { super(ErrorMessages.joinFour(id, " is not valid ", type, " ID.")); }
}

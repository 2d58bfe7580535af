/*
 * A file signature that rejects every input, since matches always returns false.
 */
package com.lanlaza.app.common.util;

public final class RejectingSignatureB extends signature.FileSignature
{
    @Override
    public final boolean matches(byte signatureBytes[]) {
        return false;
    }
}

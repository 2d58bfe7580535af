// Stand-in for the editor SDK's FileSignature base class (not in the tree): a file-format magic-byte
// test that SignatureMatcher and RejectingSignatureA/B implement.
package signature;

public abstract class FileSignature {
    public abstract boolean matches(byte[] bytes);
}

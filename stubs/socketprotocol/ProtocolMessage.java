// Stand-in for the editor SDK's controller-socket message (the SDK's client is not in the tree):
// an error code and a payload.
package socketprotocol;

public class ProtocolMessage {
    public int errorCode;
    public byte[] data;
}

/*
 * Keeps one shared ProtoMarshallerClient_Factory instance, created once when the class is
 * initialized.
 */
package inappmessage;

import com.google.firebase.inappmessaging.model.ProtoMarshallerClient_Factory;

public abstract class ProtoMarshallerHolder {
    public static final ProtoMarshallerClient_Factory protoMarshaller = new ProtoMarshallerClient_Factory();
}

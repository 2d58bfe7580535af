/*
 * Makes InAppMessage concrete by passing the campaign metadata, message type and data map straight
 * to its constructor, adding no behavior.
 */
package inappmessage;

import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

public final class InAppMessageImpl extends InAppMessage {

    public InAppMessageImpl(CampaignMetadata campaignMetadata, MessageType messageType, Map map) {
        super(campaignMetadata, messageType, map);
    }
}

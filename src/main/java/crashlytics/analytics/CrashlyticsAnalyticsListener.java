/*
 * Receives analytics events from the connector, takes the event name and its parameter bundle out
 * of the message extras, and hands both to one of two receivers held in public fields. The fields
 * must be set before events arrive, since a null receiver silently drops the event.
 */
package crashlytics.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public BreadcrumbAnalyticsEventReceiver breadcrumbReceiver;
    public BlockingAnalyticsEventLogger blockingLogger;

    // Events whose origin is "clx" go to the blocking logger, all others to the breadcrumb receiver.
    @Override
    public final void a(int i, Bundle bundle) {
        Logger.a.e("Analytics listener received message. ID: " + i + ", Extras: " + bundle);
        String string = bundle.getString("name");
        // A message without a name is ignored entirely, before any routing.
        if (string == null) {
            return;
        }
        Bundle bundle2 = bundle.getBundle("params");
        // A missing params bundle becomes an empty one, so the origin check finds no origin and
        // the event goes to the breadcrumb receiver.
        if (bundle2 == null) {
            bundle2 = new Bundle();
        }
        AnalyticsEventReceiver analyticsEventReceiver = "clx".equals(bundle2.getString("_o")) ? blockingLogger : breadcrumbReceiver;
        if (analyticsEventReceiver != null) {
            analyticsEventReceiver.b(bundle2, string);
        }
    }
}

// stand-in for Firebase In-App Messaging's ViewMeasure (a service stand-in): the measured size it is sorted by (a)
package com.google.firebase.inappmessaging.display.internal.layout.util;

public interface ViewMeasure {
    int a();
}

// Stand-in for Firebase In-App Messaging's InAppMessageComponent (a service stand-in): a type only.
package com.google.firebase.inappmessaging.display.internal.injection.components;

public interface InAppMessageComponent {
}

// Stand-in for Firebase's DataEncoder (Firebase is not served); no members are called.
package com.google.firebase.encoders;

public interface DataEncoder {
}

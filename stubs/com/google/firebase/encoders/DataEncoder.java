// Stand-in for Firebase's DataEncoder (a service stand-in); no members are called.
package com.google.firebase.encoders;

public interface DataEncoder {
}

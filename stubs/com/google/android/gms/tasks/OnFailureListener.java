// Stand-in for Play Services' OnFailureListener (play-services-tasks, not served): told when a Task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

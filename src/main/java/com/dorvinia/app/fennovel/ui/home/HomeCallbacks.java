/*
 * Callback contract for home screen events: refresh, tag selection and changes, clearing, view
 * creation, pause and resume.
 */
package com.dorvinia.app.fennovel.ui.home;

public interface HomeCallbacks {
    void onRefresh();
    void onCreateView3();
    void onSelectTag(String str);
    void onClear();
    void onResume();
    void onTagChanged(String str);
    void onPause();
}

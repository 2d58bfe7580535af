/*
 * Settings screen built on BaseActivity, which is handed SettingViewModel.class as its view model
 * type. bindViewModel gives the layout binding its view model and observes the model's helper
 * events. onCreate pads the root view by the window insets and fills the RecyclerView with a
 * SettingAdapter over the same view model. It also writes a fixed version string into the title
 * and the SDK version into the subtitle.
 */
package com.dorvinia.app.fennovel.ui.setting;

import app.databinding.ListBinding2;

import app.fennovel.template.BaseActivity;
import app.fennovel.template.BaseViewModel;


import app.setting.SettingAdapter;
import app.setting.SettingViewModel;

import app.main.EventObserver;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.F_2;
import androidx.core.view.O;

import com.lanlaza.nexeditorsdk.nexApplicationConfig;

import java.util.WeakHashMap;

public final class SettingActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    public static final int DEFAULT_MODE = 0;

    public SettingActivity() {
        super(SettingViewModel.class);
    }

    @Override
    public final int getLayoutResId() {
        return 2131558436;
    }

    @Override
    public final void bindViewModel(BaseViewModel baseViewModel) {
        SettingViewModel viewModel = (SettingViewModel) baseViewModel;
        // A null view model returns early, leaving the binding without an item and the helper
        // events unobserved.
        if (viewModel == null) {
            return;
        }

        ((ListBinding2) getBinding()).setItem(viewModel);

        viewModel.helper.observe(this, new EventObserver(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = ((ListBinding2) getBinding()).getRoot();
        // Only top and bottom padding follow the insets; left and right keep their padding. The
        // insets are returned as they came, so child views still receive them.
        androidx.core.view.OnApplyWindowInsetsListener insetsListener = (v, insets) -> { androidx.core.graphics.Insets i = insets.getInsets(519); v.setPadding(v.getPaddingLeft(), i.top, v.getPaddingRight(), i.bottom); return insets; };
        // Triggers O's static initialisation before the listener is set.
        WeakHashMap viewMap = O.a;
        F_2.l(root, insetsListener);

        ((ListBinding2) getBinding()).recyclerView.setAdapter(new SettingAdapter(SettingActivity.this, (SettingViewModel) getViewModel()));

        ((ListBinding2) getBinding()).titleView.setText("5.1.12296");
        ((ListBinding2) getBinding()).subtitleView.setText(String.valueOf(nexApplicationConfig.getSDKVersion()));
    }
}

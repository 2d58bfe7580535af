/*
 * Play listener whose callbacks do nothing, usable where an OnPlayListener is required but neither
 * the start of play nor the request result is acted on.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnPlayListener;

public final class QuietPlayListener extends OnPlayListener {
    public QuietPlayListener() {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onPlayRequestProcessed(ErrorCode resultCode) {
    }
}

/*
 * Mutable state shared with CodecSetupThread: the probe's codec, EGL holder and listener.
 */
package app.encoder;

import app.common.EglHolder;

import android.media.MediaCodec;

import com.lanlaza.nexeditorsdk.E_2;

public final class EncoderState {

    public EglHolder eglHolder;
    public E_2 listener;
    public MediaCodec codec;
}

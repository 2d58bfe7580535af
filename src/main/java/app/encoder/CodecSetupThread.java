/*
 * Checks whether the device can build an H.264 encoder that takes its input from a Surface, plus
 * an OpenGL ES 2.0 EGL context that renders into that Surface, then tears both down again and
 * reports the outcome. run reads Integer values from params under "command", "width" and "height",
 * and does nothing unless command is 1. It walks MediaCodecList twice, first to count AVC encoders
 * and then to fill an array of that size, and it uses the first entry. The codec and EGL holder
 * are parked in the shared EncoderState while they are set up, so the failure path can release and
 * clear them. The listener gets 0 after a full setup or -1 when no codec could be made, and an EGL
 * failure is rethrown instead of reported.
 */
package app.encoder;

import app.common.EglHolder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class CodecSetupThread extends Thread {

    /**
     * Shared with the caller and must be set before start(), since run reads its listener field
     * and writes its codec and eglHolder fields.
     */
    public EncoderState state;
    /**
     * Raw map whose values are unboxed as Integer, so a missing "command" key (or, when command is
     * 1, a missing "width" or "height" key) fails with a NullPointerException.
     */
    public HashMap params;

    @Override
    public final void run() {

        // "command" 값이 1일 때만 인코더 검사를 실행
        if (params != null && ((Integer) params.get("command")).intValue() == 1) {

            int width = ((Integer) params.get("width")).intValue();
            int height = ((Integer) params.get("height")).intValue();
            EncoderState state = this.state;
            int result = 0;
            int encoderCount = 0;
            int codecCount = MediaCodecList.getCodecCount();

            // MediaCodecList의 코덱개수만큼 반복
            for (int codecIndex = 0; codecIndex < codecCount; codecIndex++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(codecIndex);

                // 인코더이면서 video/avc(h264)를 지원하는 코덱 개수를 센다
                if (codecInfo.isEncoder()) {
                    String[] supportedTypes = codecInfo.getSupportedTypes();
                    for (int typeIndex = 0; typeIndex < supportedTypes.length; typeIndex++) {
                        if (supportedTypes[typeIndex].equalsIgnoreCase("video/avc")) {
                            encoderCount++;
                            // Stops at the first matching type, so an encoder that lists AVC more
                            // than once is counted once.
                            break;
                        }
                    }
                }
            }

            // 찾은 인코더들을 배열에 담는다
            MediaCodecInfo[] encoders = new MediaCodecInfo[encoderCount];
            if (encoderCount != 0) {
                // This pass visits codecs in the same order as the counting pass, so encoders[0]
                // is the first AVC encoder in list order.
                int codecCount2 = MediaCodecList.getCodecCount();
                int encoderIndex = 0;

                for (int codecIndex = 0; codecIndex < codecCount2; codecIndex++) {
                    MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(codecIndex);
                    if (codecInfo.isEncoder()) {
                        String[] supportedTypes = codecInfo.getSupportedTypes();

                        for (int typeIndex = 0; typeIndex < supportedTypes.length; typeIndex++) {
                            if (supportedTypes[typeIndex].equalsIgnoreCase("video/avc")) {
                                encoders[encoderIndex] = codecInfo;
                                encoderIndex++;
                                break;
                            }
                        }
                    }
                }
            }
            if (state.listener != null) {
                for (int i = 0; i < encoderCount; i++) {
                    encoders[i].getName();
                }
            }

            // Requests width x height H.264 at 3,000,000 bits per second and 30 fps, with a key
            // frame every 2 seconds.
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
            // Surface colour format makes the encoder take frames from the input Surface created
            // below instead of from byte buffers.
            format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger("bitrate", 3000000);
            format.setInteger("frame-rate", 30);
            format.setInteger("i-frame-interval", 2);

            if (state.listener != null) {
                format.toString();
            }

            AtomicReference<Surface> inputSurfaceRef = new AtomicReference<Surface>();

            // 첫 번째 인코더로 코덱 생성 및 설정
            MediaCodecInfo encoderInfo = encoderCount != 0 ? encoders[0] : null;
            MediaCodec codec;
            boolean failed;
            try {
                // With no AVC encoder, codec stays null and the probe ends with result -1.
                codec = encoderInfo != null ? MediaCodec.createByCodecName(encoderInfo.getName()) : null;
                failed = codec == null;
            } catch (IOException ioe) {
                ioe.printStackTrace();
                failed = true;
                codec = null;
            }
            if (!failed) {
                try {
                    // Passes no output surface because an encoder writes to buffers, and
                    // CONFIGURE_FLAG_ENCODE selects encoding.
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                } catch (MediaCodec.CodecException e) {
                    // CodecException extends IllegalStateException, so it has to be caught here
                    // before the multi-catch, and it is dropped without a trace.
                    failed = true;
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                    failed = true;
                }
                if (!failed) {
                    // createInputSurface is valid only after configure and before start, which
                    // fixes this order.
                    inputSurfaceRef.set(codec.createInputSurface());
                    codec.start();
                } else {
                    // Releases the codec that failed to configure and nulls it, so the result
                    // becomes -1.
                    codec.release();
                    codec = null;
                }
            }

            // Stored before EGL setup because the success path below stops and releases the codec
            // through this field.
            state.codec = codec;

            if (codec != null) {
                Surface inputSurface = inputSurfaceRef.get();

                // 1. EglHolder 객체 생성 및 초기화
                EglHolder eglHolder = new EglHolder();
                // The no-display, no-context and no-surface values mark nothing as created yet, so
                // the catch block can tell whether EGL needs tearing down.
                eglHolder.display = EGL14.EGL_NO_DISPLAY;
                eglHolder.context = EGL14.EGL_NO_CONTEXT;
                eglHolder.eglSurface = EGL14.EGL_NO_SURFACE;

                // 2. Surface 저장
                eglHolder.surface = inputSurface;

                try {
                // 3. EGL 초기화 시퀀스
                // a. EGL 디스플레이 연결
                int[] version = new int[2];
                eglHolder.display = EGL14.eglGetDisplay(0);
                if (eglHolder.display == EGL14.EGL_NO_DISPLAY) {
                    throw new RuntimeException("unable to get EGL14 display");
                }

                // b. EGL 초기화
                if (!EGL14.eglInitialize((EGLDisplay)eglHolder.display, version, 0, version, 1)) {
                    // Nulling the display makes the catch block skip eglTerminate on a display
                    // that never initialized.
                    eglHolder.display = null;
                    throw new RuntimeException("unable to initialize EGL14");
                }

                // 4. 설정 구성
                // a. RGB888, 녹화 가능 등 설정
                int[] configAttribs = new int[] {
                        EGL14.EGL_RED_SIZE, 8,
                        EGL14.EGL_GREEN_SIZE, 8,
                        EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                        12610, 1, // EGL_RECORDABLE_ANDROID
                        EGL14.EGL_NONE
                };

                // b. EGL 설정 선택
                EGLConfig[] configs = new EGLConfig[1];
                // Only one matching config is requested, and configs[0] is used for both the
                // context and the window surface.
                int[] numConfigs = new int[1];
                if (!EGL14.eglChooseConfig((EGLDisplay)eglHolder.display, configAttribs, 0, configs, 0, 1, numConfigs, 0)) {
                    throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
                }

                // c. OpenGL ES 2.0 컨텍스트 생성
                int[] contextAttribs = new int[] {
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, // OpenGL ES 2.0
                        EGL14.EGL_NONE
                };
                eglHolder.context = EGL14.eglCreateContext((EGLDisplay)eglHolder.display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
                EglHolder.checkEglError("eglCreateContext");

                // d. 실패 시 같은 설정으로 한 번 더 시도
                if ((EGLContext)eglHolder.context == null) {
                    contextAttribs[1] = 2;
                    eglHolder.context = EGL14.eglCreateContext((EGLDisplay)eglHolder.display, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
                    if ((EGLContext)eglHolder.context == null) {
                        throw new RuntimeException("null context");
                    }
                }
                // e. window surface 생성
                int[] surfaceAttribs = new int[] {
                        EGL14.EGL_NONE
                };
                // The window surface wraps the encoder's input Surface, so anything drawn with
                // this context is fed to the encoder.
                eglHolder.eglSurface = EGL14.eglCreateWindowSurface((EGLDisplay)eglHolder.display, configs[0], (Surface)eglHolder.surface, surfaceAttribs, 0);
                EglHolder.checkEglError("eglCreateWindowSurface");
                if ((EGLSurface)eglHolder.eglSurface == null) {
                    throw new RuntimeException("surface was null");
                }

                // 5. eglHolder를 state에 저장
                state.eglHolder = eglHolder;

                // 6. 컨텍스트를 현재 스레드에 바인딩
                if (!EGL14.eglMakeCurrent((EGLDisplay)eglHolder.display, (EGLSurface)eglHolder.eglSurface, (EGLSurface)eglHolder.eglSurface, (EGLContext)eglHolder.context)) {
                    throw new RuntimeException("eglMakeCurrent failed");
                }
                } catch (RuntimeException e) {
                    // Teardown runs only when a display was obtained and initialized; other
                    // failures go straight to releasing the surface and codec.
                    if ((EGLDisplay)eglHolder.display != null && (EGLDisplay)eglHolder.display != EGL14.EGL_NO_DISPLAY) {
                        EGL14.eglMakeCurrent((EGLDisplay)eglHolder.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                        EGL14.eglReleaseThread();
                        EGL14.eglTerminate((EGLDisplay)eglHolder.display);
                    }
                    // Releases the surface and codec and clears both state fields, then rethrows,
                    // so the listener is not called when EGL setup fails.
                    inputSurface.release();
                    codec.release();
                    state.codec = null;
                    state.eglHolder = null;
                    throw e;
                }

                // 성공!
                state.codec.stop();
                // Everything was built only to prove it works, so the codec is stopped and
                // released right away.
                state.codec.release();
                state.codec = null;

                EglHolder holder = state.eglHolder;
                if ((EGLDisplay)holder.display != EGL14.EGL_NO_DISPLAY) {
                    // The surface and context are still current, so EGL defers destroying them
                    // until eglReleaseThread unbinds them from this thread; the display is
                    // terminated last.
                    EGL14.eglDestroySurface((EGLDisplay)holder.display, (EGLSurface)holder.eglSurface);
                    EGL14.eglDestroyContext((EGLDisplay)holder.display, (EGLContext)holder.context);
                    EGL14.eglReleaseThread();
                    EGL14.eglTerminate((EGLDisplay)holder.display);
                }

                ((Surface)holder.surface).release();

                // Resets the holder to its not-created values and drops it from state, leaving
                // nothing behind after a successful probe.
                holder.display = EGL14.EGL_NO_DISPLAY;
                holder.context = EGL14.EGL_NO_CONTEXT;
                holder.eglSurface = EGL14.EGL_NO_SURFACE;
                holder.surface = null;
                state.eglHolder = null;
            } else {
                // -1 means no AVC encoder existed, or one could not be created or configured.
                result = -1;
            }
            if (state.listener != null) {
                // result is 0 here only when the codec and every EGL step succeeded.
                state.listener.a.onCheckerCapsResult(result);
            }
        }
    }
}

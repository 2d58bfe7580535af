/*
 * A single class implements many callback, encoder, evaluator and factory interfaces, and its int
 * kind changes behaviour only in the two data-source setup methods and in toString. Kind 2 reads
 * media from an AssetFileDescriptor slice given by offset and length, and every other kind expects
 * a ParcelFileDescriptor. Most listener methods are empty or only log, test accepts everything,
 * reset clears a List, and construct makes a new LinkedHashSet. The transition methods work as a
 * set: evaluateFit builds a FitResult, shouldMaskStartBounds compares its two heights, and
 * applyMask uses their difference to trim a rectangle.
 */
package common;

import retriever.RequestManagerFactory;

import app.function.Consumer;
import app.function.Predicate;

import manager.ActionQueue;
import manager.RequestNode;

import gallery.GalleryCallback;

import host.FragmentHost;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import transition.FadeModeEvaluator;
import transition.FadeResult;
import transition.FitModeEvaluator;
import transition.TransitionMath;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.internal.common.zzd;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.gson.internal.ObjectConstructor;
import com.dorvinia.app.fennovel.common.utility.FennoVelRequestManager;
import com.dorvinia.app.fennovel.editor.EditorStateListener;

import core.Callback;
import engine.Resource;
import export.ExportListener;
import fitmode.FitResult;
import gif.GifDrawable;
import gif.GifFrameLoader;
import load.EncodeOptions;
import load.ResourceEncoder;
import logging.Logger3;
import pool.Resetter;
import util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;

public final class MediaCallbacks implements RequestManagerFactory, ResourceEncoder, Consumer, Predicate, RequestNode, HeartBeatConsumer, Resetter, EditorStateListener, Callback, GalleryCallback, ExportListener, FitModeEvaluator, FadeModeEvaluator, ActionQueue, zzd, ObjectConstructor
{
    /**
     * Set once at construction; it is read only by initializeExtractor, initializeRetriever and
     * toString.
     */
    public final int kind;

    public MediaCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Both arguments are ignored, and the instance always gets kind 10, which falls into the
     * default branches.
     */
    public MediaCallbacks(FragmentHost host, androidx.fragment.app.Fragment fragment) {
        this.kind = 10;
    }

    /** GIF drawables are written out as their source data. */
    @Override
    public EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return EncodeStrategy.SOURCE;
    }

    @Override
    public boolean encode(Object o, File file, EncodeOptions options) {
        // Casts throw ClassCastException unless o is a Resource that holds a GifDrawable.
        GifDrawable drawable = (GifDrawable) ((Resource) o).get();
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing the file does not
            // move the position of the decoder's buffer; a failed write returns false instead of
            // throwing.
            ByteBufferUtil.toFile(((GifFrameLoader) drawable.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // The failure is logged only when the GifEncoder tag is enabled at WARN level, but
            // false is returned either way.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public void initializeExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // Kind 2 passes the descriptor's start offset and length, so only that slice of a shared
        // file is read; any other kind casts obj to ParcelFileDescriptor and reads from its file
        // descriptor.
        switch (kind) {
            case 2: {
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
                mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                break;
            }
            default: {
                mediaExtractor.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
                break;
            }
        }
    }

    @Override
    public void onEngineError(int errorCode) {

    }

    @Override
    public void onPlayTimeChanged(int time) {

    }

    @Override
    public void onPlaybackStarted() {
        Logger3.tag("SaveActivityViewModel").d("onExportStarted");
    }

    @Override
    public void accept(Object rect) {}

    @Override
    public void onPlaybackFinished() {
        Logger3.tag("SaveActivityViewModel").d("onExportEnded");
    }

    @Override
    public boolean test(Object rect) { return true; }

    @Override
    public Object construct() {
        // A LinkedHashSet keeps elements in insertion order.
        return new LinkedHashSet();
    }

    @Override
    public String toString() {
        // Only kind 7 has its own name; every other kind uses Object's default string.
        switch (kind) {
            case 7:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public com.bumptech.glide.RequestManager build(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode node, Context context) {
        // Each call builds a new instance of the app's own request manager type from all four
        // arguments.
        return new FennoVelRequestManager(glide, lifecycle, node, context);
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // Uses the same kind split as initializeExtractor, so kind 2 expects an
        // AssetFileDescriptor.
        switch (kind) {
            case 2: {
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
                mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                break;
            }
            default: {
                mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
                break;
            }
        }
    }

    @Override
    public void onSetTimeDone() {

    }

    /** Fits both sides to a shared width and scales their heights to match. */
    @Override
    public FitResult evaluateFit(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        // Both sides are resized to this one interpolated width. For example, if lerpFloat returns
        // 150 for a startWidth of 100 and an endWidth of 200, the scales are 1.5 and 0.75, and
        // heights of 80 and 160 both become 120.
        float width = TransitionMath.lerpFloat(startWidth, endWidth, startFraction, endFraction, progress, true);
        // Float division does not throw, so a zero width gives an infinite or NaN scale.
        float startScale = width / startWidth;
        float endScale = width / endWidth;
        return new FitResult(startScale, endScale, width, startHeight * startScale, width, endHeight * endScale);
    }

    @Override
    public void onSetTimeFailed(int errorCode) {

    }

    @Override
    public FadeResult evaluateFade(float progress, float startFraction, float endFraction) {
        // Only the first FadeResult value changes, from 255 down to 0 between the two fractions;
        // the other arguments are fixed at 255 and false.
        int alpha = TransitionMath.lerpInt(255, 0, startFraction, endFraction, progress);
        return new FadeResult(alpha, 255, false);
    }

    @Override
    public void onEngineViewStateChanged(boolean z) {

    }

    @Override
    public void onThumbnailReady(Bitmap bitmap) {

    }

    /**
     * Throws ClassCastException unless the argument is a List.
     */
    @Override
    public void reset(Object list) {
        ((List) list).clear();
    }

    @Override
    public void applyMask(RectF rectF, float maskMultiplier, FitResult result) {
        // The absolute difference is used, so the order of the two heights does not matter. For
        // example, heights of 120 and 80 with a multiplier of 0.5 raise the bottom edge by 20.
        float abs = Math.abs(result.endHeight - result.startHeight);
        rectF.bottom -= abs * maskMultiplier;
    }

    @Override
    public boolean shouldMaskStartBounds(FitResult result) {
        // Returns false when the two heights are equal.
        return result.startHeight > result.endHeight;
    }
}

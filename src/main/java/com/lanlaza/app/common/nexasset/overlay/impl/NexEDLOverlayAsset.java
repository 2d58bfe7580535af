/*
 * Wraps a NexEDL item as an overlay whose size comes from the item definition loaded at
 * construction. Rendering itself is handed to the editor and LayerRenderer. Each AwakeAsset from
 * onAwake lazily creates a NexEDL effect handle for the renderer's render mode on its first
 * onRender. It then draws with the current options, destination rectangle, alpha and mode.
 * onAsleep releases that handle. The handle array and mode live on the asset, so every awake
 * instance shares them.
 */
package com.lanlaza.app.common.nexasset.overlay.impl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.LayerRenderer;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.lanlaza.app.common.nexasset.assetpackage.AssetRecord;
import com.lanlaza.app.common.nexasset.assetpackage.ItemDefinition;
import com.lanlaza.app.common.nexasset.assetpackage.ItemDefinitionLoader;
import com.lanlaza.app.common.nexasset.overlay.AwakeAsset;
import com.lanlaza.app.common.nexasset.overlay.OverlayMotion;

import torvalor.device.AppContextProvider;
import torvalor.device.AppStorage;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class NexEDLOverlayAsset extends AbstractOverlayAsset {
    private static final String LOG_TAG = "NexEDLOverlayAsset";

    // NexEDL effect handle per render mode; -1 while not created
    private int[] effect_id_ = new int[]{-1, -1};
    private int width = 0;
    private int height = 0;
    private int mode = 0;

    @Override
    public int getDefaultDuration() {
        return 0;
    }

    /**
     * Create a new NexEDL overlay from the provided asset record, reading its
     * intrinsic size from the item definition.
     *
     * @param assetRecord AssetRecord describing the NexEDL item
     */
    public NexEDLOverlayAsset(AssetRecord assetRecord) {
        super(assetRecord);
        // If loading the item definition throws, the error is only logged and width and height
        // stay 0, so the size getters fall back to their defaults.
        try {
            ItemDefinition def = ItemDefinitionLoader.load(AppContextProvider.getInstance().context, assetRecord.getId());
            width = def.getIntrinsicWidth();
            height = def.getIntrinsicHeight();
            Log.d(LOG_TAG, "Read itemdef: " + assetRecord.getId() + " : w,h=" + def.getIntrinsicWidth() + "," + def.getIntrinsicHeight());
        } catch (XmlPullParserException e) {
            Log.e(LOG_TAG, "Error reading itemdef: " + assetRecord.getId(), e);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error reading itemdef: " + assetRecord.getId(), e);
        }

    }

    @Override
    public int getIntrinsicWidth() {
        // Both dimensions must be positive for the stored size to be used: with width 1920 and
        // height 0 this returns 1280 and getIntrinsicHeight returns 720.
        if ( width > 0 && height > 0 )
            return width;
        else
            return 1280;
    }

    @Override
    public int getIntrinsicHeight() {

        if ( width > 0 && height > 0 )
            return height;
        else
            return 720;
    }


    public int getMode() {
        return mode;
    }

    /**
     * The mode is passed as the last argument of every drawNexEDL call, so a change applies from
     * the next rendered frame.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public AwakeAsset onAwake(final LayerRenderer layerRenderer, final RectF dstRect, final String options, final Map<String, String> term) {
        return new AwakeAsset() {
            // Working copies of the options and rectangle; onRefresh replaces them, so later
            // frames draw with the new values without a new awake.
            String o = options;
            RectF r = dstRect;
            @Override
            public void onRender(LayerRenderer renderer, int timeOffset, OverlayMotion overlayMotion, int viewWidth, int viewHeight) {
                // The render mode id indexes a two-slot array, so it must be 0 or 1. Creation is
                // retried each frame while no editor is available, and nothing is drawn until a
                // non-negative handle exists.
                if ( effect_id_[ renderer.getRenderMode().id ] < 0 ) {
                    TorvaLor ed = AppStorage.getEditor();
                    if ( ed != null ) {
                        effect_id_[renderer.getRenderMode().id] = ed.createNexEDLJ(getItemInfo().getId(), renderer.getRenderMode().id);
                    }
                }
                if ( effect_id_[ renderer.getRenderMode().id ] >= 0 )
                    renderer.drawNexEDL(effect_id_[renderer.getRenderMode().id], o, renderer.getCurrentTime() , viewWidth, viewHeight, r.left, r.top, r.right, r.bottom , renderer.getAlpha(), mode);
            }

            @Override
            public void onPreview(Canvas canvas, Rect destinationRect, OverlayMotion overlayMotion, String options) {

            }

            @Override
            public void onAsleep(LayerRenderer renderer) {
                // Resetting the slot to -1 makes the next onRender create a fresh handle. Because
                // the array belongs to the asset, this also frees the handle for any other awake
                // instance in the same mode.
                TorvaLor ed = AppStorage.getEditor();
                if ( ed != null ) {
                    if( effect_id_[ renderer.getRenderMode().id ] >= 0 ){
                        ed.releaseNexEDLJ( effect_id_[ renderer.getRenderMode().id ], renderer.getRenderMode().id );
                        effect_id_[ renderer.getRenderMode().id ] = -1;
                    }

                }
            }

            @Override
            public boolean needRendererReawakeOnEditResize() {
                return false;
            }

            @Override
            public boolean onRefresh( LayerRenderer renderer, RectF newRect, String options ){
                o = options;
                r = newRect;
                return true;
            }
        };
    }
    @Override
    public void onPreview(Canvas canvas, Rect destinationRect, String options, Map<String, String> term, OverlayMotion overlayMotion) {

    }
}

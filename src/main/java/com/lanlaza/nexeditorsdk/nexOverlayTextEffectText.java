/*
 * Wraps a NexTextEffect renderer as an overlay image whose bitmap is the rendered text, with
 * optional drop shadow, glow and outline. Setters store style state in fields and holder objects,
 * pass text, size and colour straight to the renderer, and set mUpdate so the overlay is redrawn.
 * When the base overlay calls getUserBitmap, makeTextBitmap applies the effect flags to the
 * renderer, renders, and keeps the text-area rectangle. After that, getWidth and getHeight use
 * that rectangle instead of the renderer's size. Each instance takes a sequential id from a static
 * counter to build its bitmap id.
 */
package com.lanlaza.nexeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Layout;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexTextEffect;

import java.io.File;

public final class nexOverlayTextEffectText extends nexOverlayImage {
    private static final int DEFAULT_BACKGROUND_COLOR = -2013265920;
    private static final String LOG_TAG = "nexOverlayTextEffectText";
    private static final int MAX_TEX_SIZE = 2000;
    private static final int TEXT_WRAP_WIDTH = 1280;
    /**
     * Counter shared by every instance: each constructor reads it as its TextId and then
     * increments it, so the first instance gets 1, the next 2, and so on.
     */
    private static int number = 1;
    private boolean bUserFontMode;
    /**
     * Null until the first render; until then getWidth and getHeight fall back to the renderer's
     * own size.
     */
    private Rect boundRect;
    private String fontId;
    private transient int height;
    /**
     * Cleared by the text, size and font setters.
     */
    private transient boolean validDimensions;
    private transient int width;
    private String layerText = "";
    private float textSize = 50.0f;
    private int textColor = -1;
    private boolean enableBackground = false;
    private boolean extendBackground = false;
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    private boolean enableShadow = true;
    private int shadowColor = -16777216;
    private boolean enableGlow = false;
    private int glowColor = -1426063446;
    private boolean enableOutline = false;
    private int outlineColor = -3355444;
    private float outlineWidth = 2.0f;
    private float actualScale = 1.0f;
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;
    private int TextId = 0;
    /**
     * Set by setTextEffect; once true, makeTextBitmap leaves the supplied renderer's effects
     * untouched and finalize does not release it.
     */
    private boolean externalTextImage = false;
    /**
     * Setters copy each effect colour into these holders, and makeTextBitmap reads colours from
     * the holders, not from the int fields.
     */
    TextEffectColorHolder dropShadow = new TextEffectColorHolder(this);
    TextEffectOutlineHolder glow = new TextEffectOutlineHolder(this);
    TextEffectPaintHolder outline = new TextEffectPaintHolder(this);
    private Context mContext = null;
    private NexTextEffect textImage = null;

    public int getGlowColor() {
        return getGlowColor(true);
    }

    public int getOutlineColor() {
        return getOutlineColor(true);
    }

    public int getShadowColor() {
        return getShadowColor(true);
    }

    /**
     * With true, returns the stored colour whether or not glow is on; with false, returns 0 while
     * glow is disabled, e.g. glow off gives 0 for false and -1426063446 for true.
     */
    public int getGlowColor(boolean text) {
        return !text ? this.enableGlow ? this.glowColor : 0 : this.glowColor;
    }

    public int getOutlineColor(boolean text) {
        return !text ? this.enableOutline ? this.outlineColor : 0 : this.outlineColor;
    }

    public int getShadowColor(boolean text) {
        return !text ? this.enableShadow ? this.shadowColor : 0 : this.shadowColor;
    }

    /**
     * Any exception from init is swallowed, so construction does not fail because of renderer
     * setup.
     */
    public nexOverlayTextEffectText(Context context) {
        super("nexOverlayStandardText");
        this.mContext = context;
        int i = number;
        this.TextId = i;
        number = i + 1;
        NexTextEffect nexTextEffect = new NexTextEffect(this.mContext);
        this.textImage = nexTextEffect;
        nexTextEffect.setTypeface(null, 1);
        this.textImage.setGravity(17);
        try {
            this.textImage.init();
        } catch (Exception e) {
        }
    }

    /**
     * The int size is widened to the float textSize field and also passed to the renderer.
     */
    public nexOverlayTextEffectText(Context context, String title, int textSize) {
        super("nexOverlayStandardText");
        this.mContext = context;
        this.layerText = title;
        this.textSize = textSize;
        int i = number;
        this.TextId = i;
        number = i + 1;
        NexTextEffect nexTextEffect = new NexTextEffect(this.mContext);
        this.textImage = nexTextEffect;
        nexTextEffect.setTypeface(null, 1);
        this.textImage.setGravity(17);
        try {
            this.textImage.init();
        } catch (Exception e) {
        }
        this.textImage.setText(title);
        this.textImage.setTextSize(textSize);
    }

    public void setText(String text) {
        this.layerText = text;
        this.textImage.setText(text);
        this.validDimensions = false;
        this.mUpdate = true;
    }

    public String getText() {
        String str = this.layerText;
        return str == null ? "" : str;
    }

    /**
     * Neither marks the overlay for update nor copies the stored text or size into the new
     * renderer.
     */
    public void setTextEffect(NexTextEffect textEffect) {
        this.textImage = textEffect;
        this.externalTextImage = true;
    }

    public void setTextSize(float sz) {
        this.textSize = sz;
        this.textImage.setTextSize(sz);
        this.validDimensions = false;
        this.mUpdate = true;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextColor(int c) {
        // The equality guard keeps an unchanged colour from forcing a redraw.
        if (this.textColor != c) {
            this.textColor = c;
            this.textImage.setTextColor(c);
            this.mUpdate = true;
        }
    }

    @Override
    public int getWidth() {
        // The result is also cached in the width field.
        Rect rect = this.boundRect;
        if (rect == null) {
            this.width = this.textImage.getWidth();
        } else {
            this.width = rect.width();
        }
        return this.width;
    }

    @Override
    public int getHeight() {
        Rect rect = this.boundRect;
        if (rect == null) {
            this.height = this.textImage.getHeight();
        } else {
            this.height = rect.height();
        }
        return this.height;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setGlowColor(int c) {
        // Redraw is requested only when glow is on, since a disabled glow does not affect the
        // bitmap.
        if (this.glowColor != c) {
            this.glowColor = c;
            this.glow.color = c;
            if (this.enableGlow) {
                this.mUpdate = true;
            }
        }
    }

    public void setShadowColor(int c) {
        if (this.shadowColor != c) {
            this.shadowColor = c;
            this.dropShadow.color = c;
            if (this.enableShadow) {
                this.mUpdate = true;
            }
        }
    }

    public void setOutlineColor(int c) {
        if (this.outlineColor != c) {
            this.outlineColor = c;
            this.outline.color = c;
            if (this.enableOutline) {
                this.mUpdate = true;
            }
        }
    }

    public boolean isEnableGlow() {
        return this.enableGlow;
    }

    public void EnableGlow(boolean enabled) {
        if (this.enableGlow != enabled) {
            this.enableGlow = enabled;
            this.mUpdate = true;
        }
    }

    public boolean isEnableOutline() {
        return this.enableOutline;
    }

    public void EnableOutline(boolean enabled) {
        if (this.enableOutline != enabled) {
            this.enableOutline = enabled;
            this.mUpdate = true;
        }
    }

    public boolean isEnableShadow() {
        return this.enableShadow;
    }

    public void EnableShadow(boolean enabled) {
        if (this.enableShadow != enabled) {
            this.enableShadow = enabled;
            this.mUpdate = true;
        }
    }

    /**
     * A null id returns to the default font. A leading '/' means a file path, accepted only if its
     * last '.' suffix equals ".ttf" ignoring case and the file exists, e.g. "/fonts/a.TTF". Any
     * other id must be a loaded nexFont. Rejected ids are ignored and the previous font stays. An
     * empty string throws from charAt(0).
     */
    public void setFontId(String id) {
        if (id == null) {
            this.bUserFontMode = false;
            this.fontId = null;
            this.validDimensions = false;
            this.mUpdate = true;
        } else if (this.fontId != id) {
            if (id.charAt(0) == '/') {
                int idx = id.lastIndexOf(46);
                if (idx != -1 && id.substring(idx).compareToIgnoreCase(".ttf") == 0 && new File(id).isFile()) {
                    this.bUserFontMode = true;
                    this.fontId = id;
                    this.validDimensions = false;
                    this.mUpdate = true;
                }
            } else if (nexFont.isLoadedFont(id)) {
                this.bUserFontMode = false;
                this.fontId = id;
                this.validDimensions = false;
                this.mUpdate = true;
            }
        }
    }

    public String getFontId() {
        return getFontIdInternal(true);
    }

    /**
     * With false, a font loaded from a user file is reported as null, while a loaded nexFont id is
     * still returned.
     */
    public String getFontIdInternal(boolean take) {
        if (take) {
            return this.fontId;
        }
        if (!this.bUserFontMode) {
            return this.fontId;
        }
        return null;
    }

    /**
     * Synchronized so one render's effect setup and bounds update are not interleaved with
     * another's.
     */
    private synchronized Bitmap makeTextBitmap() {
        Bitmap bitmap;
        if (!this.externalTextImage) {
            // Effects are cleared before being re-added on every render, so turning a flag off
            // removes the effect and repeated renders do not stack shadows or glows.
            this.textImage.clearDropShadows();
            if (this.enableShadow) {
                this.textImage.addDropShadow(10.0f, 10.0f, 20.0f, 225.0f, this.dropShadow.color);
            }
            this.textImage.clearOuterGlows();
            if (this.enableGlow) {
                this.textImage.addOuterGlow(10.0f, 20.0f, this.glow.color);
            }
            if (this.enableOutline) {
                this.textImage.setStroke(2.0f, this.outline.color);
            } else {
                this.textImage.clearStroke();
            }
        }
        bitmap = this.textImage.makeTextBitmap();
        // Read after rendering so the rectangle matches the bitmap just produced; getWidth and
        // getHeight return it from then on.
        this.boundRect = this.textImage.getTextAreaRect();
        return bitmap;
    }

    @Override
    public Bitmap getUserBitmap() {
        return makeTextBitmap();
    }

    /**
     * Built from the per-instance TextId, e.g. the third instance created gives "DorviNiaText-3".
     */
    @Override
    public String getUserBitmapID() {
        StringBuilder sb = new StringBuilder();
        sb.append("DorviNiaText-");
        int i = this.TextId;
        sb.append(i);
        return sb.toString();
    }

    /**
     * Requests a redraw without changing any state.
     */
    public void refeshForced() {
        this.mUpdate = true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Only the renderer this object created is released.
        if (!this.externalTextImage) {
            this.textImage.release();
        }
    }
}

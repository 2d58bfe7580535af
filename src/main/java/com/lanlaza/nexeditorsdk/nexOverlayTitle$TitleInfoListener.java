/*
 * Callback interface that receives one title's type, font path, size and color, option, ID text,
 * text and x/y position.
 */
package com.lanlaza.nexeditorsdk;

public interface nexOverlayTitle$TitleInfoListener {
        public void OnTitleInfoListener(int titleType, String fontPath, int fontSize, String fontColor, int titleOption, String IdTxt, String text, int positionX, int positionY);
    }

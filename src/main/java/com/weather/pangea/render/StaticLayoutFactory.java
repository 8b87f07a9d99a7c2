/*
 * Builds the StaticLayout used for marker labels, wrapping at the given width and mapping each
 * text justification to a layout alignment.
 */
package com.weather.pangea.render;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.weather.pangea.model.overlay.TextStyle;

class StaticLayoutFactory {
        StaticLayout createLayout(CharSequence str, TextPaint p, TextStyle.Justification gravity, int wrap) {
            // Uses a line spacing multiplier of 1, no extra spacing, and font padding included.
            return new StaticLayout(str, p, wrap, justificationToAlignment(gravity), 1, 0, true);
        }

        private Layout.Alignment justificationToAlignment(TextStyle.Justification justification) {
            switch (justification) {
                case LEFT:
                    return Layout.Alignment.ALIGN_NORMAL;
                case RIGHT:
                    return Layout.Alignment.ALIGN_OPPOSITE;
                case CENTER:
                    return Layout.Alignment.ALIGN_CENTER;
            }
            throw new IllegalArgumentException("Can not find justification " + justification);
        }
    }

/*
 * Wraps the appcompat popup menu so it inflates under a Kite theme overlay and can show item icons
 * that are resized, tinted and inset to line up with the item text. The primary constructor gives
 * the superclass a themed wrapper of the caller's context but keeps the unwrapped context for
 * reading icon size and margin attributes. setOptionalIconsVisible only rewrites icons of the
 * items that are visible when it runs, so it has to be called after the menu has been filled. The
 * text color used for tinting comes from the menu's own context instead of the kept one.
 */
package com.lanrofen.kite

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

internal class KitePopupMenu : PopupMenu {

    /**
     * The caller's context as given, not the themed wrapper handed to the superclass, so
     * resizeIcon and iconMarginPx resolve attributes against the caller's theme.
     */
    val context: Context

    constructor(
        context: Context,
        anchor: View,
        gravity: Int,
        popupStyleAttr: Int,
        popupStyleRes: Int
    ) : super(
        wrap(context),
        anchor,
        gravity,
        popupStyleAttr,
        popupStyleRes
    ) {
        this.context = context
    }

    /**
     * Defaults to no gravity, the popupMenuStyle attribute and no explicit style resource.
     */
    constructor(context: Context, anchor: View) : this(
        context,
        anchor,
        Gravity.NO_GRAVITY,
        R.attr.popupMenuStyle,
        0
    )

    constructor(context: Context, anchor: View, gravity: Int) : this(
        context,
        anchor,
        gravity,
        R.attr.popupMenuStyle,
        0
    )

    /**
     * Does nothing unless the menu is a MenuBuilder; with true it also swaps every visible item
     * icon for a resized, tinted and horizontally inset copy.
     */
    fun setOptionalIconsVisible(visible: Boolean = true) {
        val menu = menu
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(visible)
            if (visible) {
                val margin = iconMarginPx
                menu.visibleItems.forEach { item: MenuItemImpl ->
                    val icon = item.icon
                    if (icon != null) {
                        val resizedIcon = resizeIcon(icon)
                        @SuppressLint("Recycle") val a = menu.context.obtainStyledAttributes(
                            intArrayOf(R.attr.kiteMenuListItemTextColor)
                        )
                        // Falls back to kite_black when the theme does not set
                        // kiteMenuListItemTextColor.
                        val color = a.getColor(0, ContextCompat.getColor(menu.context, R.color.kite_black))
                        a.recycle()
                        resizedIcon.setTint(color)
                        item.icon = object : InsetDrawable(resizedIcon, margin.left, 0, margin.right, 0) {
                            // Width is based on the icon height plus the horizontal margins
                            override fun getIntrinsicWidth(): Int {
                                // The vertical insets are zero, so intrinsicHeight is the resized
                                // icon's height, and the reported width ignores the icon's own
                                // width.
                                return intrinsicHeight + margin.left + margin.right
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves the original drawable unscaled and wraps it in a one-layer LayerDrawable whose layer
     * is sized from theme attributes and centered. Each side defaults to 24dp, so at density 2.0
     * that is 48f px, giving a 48 by 48 layer.
     */
    private fun resizeIcon(icon: Drawable): Drawable {
        val defaultSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, context.resources.displayMetrics
        )
        @SuppressLint("Recycle") val a = context.obtainStyledAttributes(
            intArrayOf(R.attr.kiteMenuListItemIconWidth, R.attr.kiteMenuListItemIconHeight)
        )
        val iconWidthPx = a.getDimension(0, defaultSize)
        val iconHeightPx = a.getDimension(1, defaultSize)
        a.recycle()
        val drawable = LayerDrawable(arrayOf(icon))
        drawable.setLayerWidth(0, iconWidthPx.toInt())
        drawable.setLayerHeight(0, iconHeightPx.toInt())
        drawable.setLayerGravity(0, Gravity.CENTER)
        return drawable
    }

    /**
     * Each side is the themed dimension minus a default of 8dp, truncated to Int, so it is
     * negative when the attribute is below 8dp. At density 3.0, 8dp is 24px, and a left padding of
     * 16dp (48px) gives a left margin of 24.
     */
    private val iconMarginPx: Margin
        @SuppressLint("Range")
        get() {
            val defaultMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            )
            @SuppressLint("Recycle") val a = context.obtainStyledAttributes(
                intArrayOf(R.attr.kiteMenuListItemPaddingLeft, R.attr.kiteMenuListItemIconMarginRight)
            )
            val leftPadding = a.getDimension(0, defaultMargin)
            val rightPadding = a.getDimension(1, defaultMargin)
            a.recycle()
            return Margin(
                (leftPadding - defaultMargin).toInt(),
                (rightPadding - defaultMargin).toInt()
            )
        }

    /**
     * Horizontal insets in pixels applied around each icon.
     */
    private data class Margin(val left: Int, val right: Int)

    private companion object {
        /**
         * Lives in the companion because it runs inside the super constructor call, before the
         * instance exists.
         */
        fun wrap(context: Context): Context {
            return ContextThemeWrapper(context, R.style.ThemeOverlay_Kite_PopupMenu)
        }
    }
}

package com.velbelix.spectrumnews.adapters

import android.graphics.drawable.Drawable
import android.util.Base64
import android.webkit.WebView
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import coil3.load
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.utils.ViewBindingUtil

/**
 * Loads the article image at [url], with the placeholder that fits the view's shape.
 */
@BindingAdapter("imageUrl")
fun loadImage(imageView: ImageView, url: String?) {
    ViewBindingUtil.loadImage(imageView, url)
}

/**
 * Loads [url], showing [default] while it loads, when it fails and when there is no url.
 */
@BindingAdapter("imageUrl", "defaultImage")
fun loadImageWithDefault(imageView: ImageView, url: String?, default: Drawable?) {
    imageView.load(url) {
        placeholder(default)
        error(default)
        fallback(default)
    }
}

/**
 * Loads [url] with [placeholder] as the image shown while loading and on failure.
 */
@BindingAdapter("imageUrl", "placeholder")
fun loadImageWithPlaceholder(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
    ViewBindingUtil.loadImage(imageView, url, imagePlaceholder = placeholder)
}

/**
 * Shows an HTML snippet as an article body page in [languageCode], in the app's font at the
 * user's font scale.
 */
@BindingAdapter("htmlContent", "languageCode")
fun loadContent(webView: WebView, html: String?, languageCode: String?) {
    html ?: return
    val font = webView.resources.openRawResource(R.font.kite).use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
    val page = ArticleBodyAdapter(font, font, webView.resources.configuration.fontScale)
        .transformBody(html, languageCode ?: "en")
    webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null)
}

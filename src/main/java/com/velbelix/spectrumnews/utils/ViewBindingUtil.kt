/*
 * Inflates article preview cells and loads remote images into ImageViews. createSquareLeftPreview
 * goes through the generic bindView helper, sets the view model on the binding and returns the
 * root view, which carries its binding in its tag. loadImage picks a fallback drawable from the
 * view's current shape. When there is no URL it sets that drawable directly; otherwise it queues a
 * Coil request on the shared singleton loader, which shows that drawable while loading and on
 * failure.
 */
package com.velbelix.spectrumnews.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.target
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.databinding.CellArticlePreviewSquareleftBinding
import com.velbelix.spectrumnews.viewmodel.article.ArticlePreviewViewModel
import kotlin.math.roundToInt
import timber.log.Timber

object ViewBindingUtil {

    /**
     * Creates and binds an instance of [CellArticlePreviewSquareleftBinding] to [context] & [viewModel].
     * @param [viewModel] type of [ArticlePreviewViewModel].
     * @param [context] type of [Context].
     * @return [View] type.
     */
    fun createSquareLeftPreview(
        viewModel: ArticlePreviewViewModel,
        context: Context,
        viewGroup: ViewGroup? = null
    ): View? {
        // The view model is assigned to the binding's obj variable before the root is returned,
        // and the view stays unattached even when viewGroup is given.
        return bindView<CellArticlePreviewSquareleftBinding>(
            context,
            R.layout.cell_article_preview_squareleft,
            viewGroup
        )?.apply { obj = viewModel }
            ?.root
    }

    /**
     * Inflates the given layout and returns its binding as [T].
     * @param [T] type of [ViewDataBinding].
     * @param [context] type of [Context].
     * @param [layoutId] type of [Int].
     * @return [T] type.
     */
    private inline fun <reified T : ViewDataBinding> bindView(
        context: Context,
        @LayoutRes layoutId: Int,
        viewGroup: ViewGroup? = null
    ): T {
        val inflater = LayoutInflater.from(context)
        // With attachToParent false, viewGroup only supplies layout parameters, so the caller must
        // add the view itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
        // Code that holds only the View can get its binding back from this tag.
        binding.root.tag = binding

        return binding as T
    }

    fun loadImage(
        imageView: ImageView,
        url: String?,
        handler: ImageViewHandler? = null,
        imagePlaceholder: Int? = null
    ) {
        imageView.clipToOutline = true

        //Find which placeholder image to use if loading fails
        // based upon how the resulting imageView looks
        val ratio: Int =
            if (imageView.height != 0) {
                ((imageView.width.toDouble()) / imageView.height).roundToInt()
            } else {
                0
            }

        // ratio is rounded to a whole number, so the wide placeholder is used only when it rounds
        // to 2 or more. For example, 300x200 gives 1.5, which rounds to 2 and picks wide, while
        // 250x200 gives 1.25, which rounds to 1 and picks square. An unmeasured view with height 0
        // gets ratio 0 and the square placeholder, and an explicit imagePlaceholder overrides
        // both.
        val errorPlaceholder = when {
            imagePlaceholder != null -> imagePlaceholder
            ratio > 1.5 -> R.drawable.placeholder_wide
            else -> R.drawable.placeholder_square
        }

        if (url.isNullOrBlank()) {
            // Null or blank URLs never reach Coil, and the handler is not told of a failure.
            imageView.setImageResource(errorPlaceholder)
        } else {
            //Loading image with Coil
            try {
                val imageLoader = SingletonImageLoader.get(imageView.context)
                val imageRequest = ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .error(errorPlaceholder)
                    .fallback(errorPlaceholder)
                    .placeholder(errorPlaceholder)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            // Only failures reach the handler; cancellation and success do
                            // nothing.
                            handler?.imageFailedToLoad()
                            Timber.e("Coil image request $url failed to load due to $result")
                        }

                        override fun onCancel(request: ImageRequest) {
                            // No-op
                        }

                        override fun onStart(request: ImageRequest) {
                            // No-op
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            // No-op
                        }
                    })
                    .build()
                imageLoader.enqueue(imageRequest)
            } catch (ex: Exception) {
                // Exceptions from building or queueing the request are logged and not rethrown,
                // and the handler is not called.
                Timber.e("Coil image $url failed to load due to $ex")
            }
        }
    }
}

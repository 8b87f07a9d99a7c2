package com.velbelix.spectrumnews.adapters

import android.content.Context
import android.view.ViewGroup
import com.velbelix.spectrumnews.BR
import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.viewmodel.HomePageHeaderHandler
import com.velbelix.spectrumnews.viewmodel.widget.WIDGET_TYPE_ELECTION
import com.velbelix.spectrumnews.viewmodel.widget.Widget

/**
 * Float ratio; scaling an Int dimension by it yields a Float that must be converted back.
 */
private const val WIDTH_RATIO = 0.8356546f

/**
 * The home page header's widgets side by side: a news widget as an article card, an election
 * widget as its card. Each is a little narrower than the screen, so the next one shows; a tap goes
 * to the header's handler.
 */
class WidgetAdapter(private val context: Context) : BaseAdapter() {
    private var widgets: List<Widget> = emptyList()
    private var handler: HomePageHeaderHandler? = null

    fun updateWithWidgets(widgets: List<Widget>, handler: HomePageHeaderHandler?) {
        this.widgets = widgets
        this.handler = handler
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = widgets.size

    override fun getObjForPosition(position: Int): Any = widgets[position]

    override fun getLayoutIdForPosition(position: Int): Int =
        if (widgets[position].getWidgetType() == WIDGET_TYPE_ELECTION) R.layout.election_widget else R.layout.article_widget

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReusableViewHolder =
        super.onCreateViewHolder(parent, viewType).apply {
            itemView.layoutParams.width = (context.resources.displayMetrics.widthPixels * WIDTH_RATIO).toInt()
        }

    override fun onBindViewHolder(holder: ReusableViewHolder, position: Int) {
        holder.bind(mapOf(BR.obj to widgets[position], BR.handler to handler))
    }
}

package com.weather.pangea.mapbox

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.MapboxLayer

/**
 * A node of the tree that orders Pangea's style layers in a Mapbox style. Children are kept from
 * the bottom up, and each node knows its parent, so a node added or moved later finds the style
 * layer that must stay above it.
 */
public abstract class LayerNode {
  internal var parent: LayerGroup? = null

  abstract fun clearStyle()

  /**
   * Adds this node's layers below [layerAboveId], or on top when it is null, and returns the id
   * that the node below must stay under.
   */
  abstract fun addToStyle(style: Style, layerAboveId: String?): String?

  /** Moves this node's layers below [layerAboveId] and returns the id the node below must stay under. */
  abstract fun move(layerAboveId: String?): String?

  abstract fun removeFromStyle()

  abstract val layers: Sequence<MapboxLayer>

  /** The id of this node's top style layer, or null when it has none. */
  abstract fun findFirstLayerId(): String?

  abstract fun updateStyle()
}

/** A node that holds other nodes, ordered from the bottom up. */
public open class LayerGroup : LayerNode() {
  private val children = mutableListOf<LayerNode>()
  private var style: Style? = null

  /** A style layer that this group's layers stay below, such as the end of a basemap slot. */
  var topId: String? = null
    set(value) {
      field = value
      if (style != null) move(value ?: parent?.let { it.aboveIdFor(it.children.indexOf(this)) })
    }

  override val layers: Sequence<MapboxLayer>
    get() = children.asSequence().flatMap { it.layers }

  /** The id that the child at [index] must stay under: that of the nearest child above it holding layers. */
  private fun aboveIdFor(index: Int): String? {
    for (i in index + 1 until children.size) {
      children[i].findFirstLayerId()?.let { return bottomIdOf(children[i]) ?: it }
    }
    return topId ?: parent?.aboveIdFor(parent!!.children.indexOf(this))
  }

  private fun bottomIdOf(node: LayerNode): String? = node.layers.firstOrNull()?.identifier

  fun addChild(node: LayerNode, index: Int = children.size) {
    children.add(index, node)
    node.parent = this
    style?.let { node.addToStyle(it, aboveIdFor(index)) }
  }

  fun addLayer(layer: MapboxLayer, index: Int = children.size) = addChild(LayerItem(layer), index)

  fun removeChildAt(index: Int) {
    children.removeAt(index).apply {
      removeFromStyle()
      parent = null
    }
  }

  fun arrangeChild(previousIndex: Int, newIndex: Int) {
    val node = children.removeAt(previousIndex)
    children.add(newIndex, node)
    if (style != null) node.move(aboveIdFor(newIndex))
  }

  /** Moves the child at [fromIndex] into [target] at [toIndex], and into the target's style. */
  fun transferChild(fromIndex: Int, target: LayerGroup, toIndex: Int) {
    val node = children.removeAt(fromIndex)
    target.children.add(toIndex, node)
    node.parent = target
    val targetStyle = target.style
    when {
      targetStyle == null -> node.removeFromStyle()
      style == null -> node.addToStyle(targetStyle, target.aboveIdFor(toIndex))
      else -> node.move(target.aboveIdFor(toIndex))
    }
  }

  /** Removes every child, and its layers from the style. */
  fun clear() {
    children.forEach {
      it.removeFromStyle()
      it.parent = null
    }
    children.clear()
  }

  override fun clearStyle() {
    style = null
    children.forEach { it.clearStyle() }
  }

  override fun addToStyle(style: Style, layerAboveId: String?): String? {
    this.style = style
    var above = topId ?: layerAboveId
    for (child in children.asReversed()) {
      above = child.addToStyle(style, above) ?: above
    }
    return above
  }

  override fun move(layerAboveId: String?): String? {
    var above = topId ?: layerAboveId
    for (child in children.asReversed()) {
      above = child.move(above) ?: above
    }
    return above
  }

  override fun removeFromStyle() {
    children.forEach { it.removeFromStyle() }
    style = null
  }

  override fun findFirstLayerId(): String? = children.asReversed().firstNotNullOfOrNull { it.findFirstLayerId() }

  override fun updateStyle() {
    children.forEach { it.updateStyle() }
  }
}

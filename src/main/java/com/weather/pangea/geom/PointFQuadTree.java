/*
 * Indexes items by their (x, y) point inside a fixed rectangle. A leaf keeps its items in a list
 * until it holds more than 30, then splits into four quadrant children, unless it is already at
 * depth 40. After a split a node stores no items itself, so items live only in leaves. add and
 * remove silently ignore points outside the root rectangle. search walks only the nodes whose
 * rectangles intersect the query, and iteration is a search over the full root rectangle.
 */
package com.weather.pangea.geom;

import android.graphics.PointF;
import android.graphics.RectF;

import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * A quadtree implementation for indexing (x,y) points.
 *
 * @param <ValueT> type of the item associated with each point
 */
public class PointFQuadTree<ValueT> implements Iterable<ValueT> {

    /**
     * A split happens only when the size goes strictly above this, so adding the 31st item to a
     * leaf triggers it.
     */
    static final int MAX_ELEMENTS = 30;

    /**
     * Nodes at this depth never split, so many identical points cannot recurse without end; that
     * leaf's list just keeps growing.
     */
    static final int MAX_DEPTH = 40;

    private final RectF bounds;

    /**
     * Null before the first add, and null again once this node splits and hands its items to the
     * children.
     */
    @Nullable
    private List<PositionedItem<ValueT>> items;

    /**
     * Null for a leaf; after a split it holds the quadrants in the order small-x/small-y,
     * large-x/small-y, small-x/large-y, large-x/large-y.
     */
    @Nullable
    private List<PointFQuadTree<ValueT>> childTrees;

    private final int depth;

    public PointFQuadTree(final RectF bounds) {
        this(bounds, 0);
    }

    PointFQuadTree(final RectF bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    /**
     * Adds {@code item} at {@code point}
     *
     * @param point the position of the item
     * @param item the object to add
     */
    public void add(PointF point, ValueT item) {
        Preconditions.checkNotNull(point, "point cannot be null");
        Preconditions.checkNotNull(item, "item cannot be null");
        // Android's RectF.contains counts the left and top edges but not the right and bottom
        // ones, so a point on the right or bottom edge is dropped.
        if (bounds.contains(point.x, point.y)) {
            addItem(new PositionedItem<>(item, point));
        }
    }

    public void remove(PointF point, ValueT item) {
        Preconditions.checkNotNull(point, "point cannot be null");
        Preconditions.checkNotNull(item, "item cannot be null");
        if (bounds.contains(point.x, point.y)) {
            // Matching uses PositionedItem equality, so both the item and the point must equal the
            // added ones; only the first match is removed, and a missing entry is ignored.
            removeItem(new PositionedItem<>(item, point));
        }
    }

    @Override
    public Iterator<ValueT> iterator() {
        // The results are copied into a new list, so changing the tree while iterating does not
        // affect this iterator.
        return search(bounds).iterator();
    }

    private void addItem(PositionedItem<ValueT> positionedItem) {
        PointFQuadTree<ValueT> tree = findChildTree(positionedItem.position);
        if (tree == null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(positionedItem);
            if (items.size() > MAX_ELEMENTS && depth < MAX_DEPTH) {
                split();
            }
        } else {
            tree.addItem(positionedItem);
        }
    }

    private void removeItem(PositionedItem<ValueT> item) {
        PointFQuadTree<ValueT> tree = findChildTree(item.position);
        // Children are never merged back, so a split node stays split even when emptied.
        if (tree != null) {
            tree.removeItem(item);
        } else if (items != null) {
            items.remove(item);
        }
    }

    /**
     * Keeps the bounds and depth, so the tree can be filled again.
     */
    public void clear() {
        childTrees = null;
        items = null;
    }

    @CheckForNull private PointFQuadTree<ValueT> findChildTree(PointF point) {
        if (childTrees != null) {
            // A point exactly on centerX or centerY goes to the larger-index quadrant, because
            // that child's rectangle starts at the center.
            if (point.y < bounds.centerY()) {
                if (point.x < bounds.centerX()) {
                    return childTrees.get(0);
                } else {
                    return childTrees.get(1);
                }
            } else {
                if (point.x < bounds.centerX()) {
                    return childTrees.get(2);
                } else {
                    return childTrees.get(3);
                }
            }
        }
        return null;
    }

    private void split() {
        Preconditions.checkState(items != null, "split called on empty tree");
        childTrees = Arrays.asList(
            new PointFQuadTree<>(
                new RectF(
                    bounds.left,
                    bounds.top,
                    bounds.centerX(),
                    bounds.centerY()),
                depth + 1),
            new PointFQuadTree<>(
                new RectF(
                    bounds.centerX(),
                    bounds.top,
                    bounds.right,
                    bounds.centerY()),
                    depth + 1),
            new PointFQuadTree<>(
                new RectF(
                    bounds.left,
                    bounds.centerY(),
                    bounds.centerX(),
                    bounds.bottom),
                    depth + 1),
            new PointFQuadTree<>(
                new RectF(
                    bounds.centerX(),
                    bounds.centerY(),
                    bounds.right,
                    bounds.bottom),
                    depth + 1)
            );
        // items is cleared before re-adding so that addItem sends each entry through findChildTree
        // into a child and not back into this list.
        List<PositionedItem<ValueT>> itemList = this.items;
        this.items = null;
        for (PositionedItem<ValueT> item : itemList) {
            this.addItem(item);
        }
    }

    public Collection<ValueT> search(final RectF bounds) {
        Collection<ValueT> items = new ArrayList<>();
        search(bounds, items);
        return items;
    }

    private void search(final RectF bounds, final Collection<ValueT> accum) {
        // Android's RectF.intersects needs a strict overlap, so a query that only touches this
        // node's edge, or has zero width, skips it.
        if (!RectF.intersects(this.bounds, bounds)) {
            return;
        }
        if (childTrees != null) {
            for (PointFQuadTree<ValueT> child : childTrees) {
                child.search(bounds, accum);
            }
        } else if (items != null) {
            // If the whole leaf lies inside the query, every item is added without checking each
            // point.
            if (bounds.contains(this.bounds)) { /* some optimization for inclusion */
                for (PositionedItem<ValueT> item : items) {
                    accum.add(item.item);
                }
            } else {
                for (PositionedItem<ValueT> positionItem : items) {
                    if (bounds.contains(positionItem.position.x, positionItem.position.y)) {
                        accum.add(positionItem.item);
                    }
                }
            }
        }
    }

    private static class PositionedItem<ValueT> {

        final ValueT item;

        private final PointF position;

        PositionedItem(final ValueT item, final PointF position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (other == null || !getClass().equals(other.getClass())) return false;

            //noinspection unchecked
            PositionedItem<ValueT> that = (PositionedItem<ValueT>)other;

            // item cannot be null here, because add and remove reject a null item before building
            // a PositionedItem.
            return item.equals(that.item) && position.equals(that.position);

        }

        @Override
        public int hashCode() {
            int result = item.hashCode();
            result = 31 * result + position.hashCode();
            return result;
        }
    }
}

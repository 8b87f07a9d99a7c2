/*
 * Keeps a list of open popups in the order they were opened, adds each popup's view to a
 * FrameLayout, and places the view at the screen point of its geographic point plus its offset.
 * The constructor subscribes to the map's touch stream. A touch outside every close-on-touch view
 * closes all close-on-touch popups. Each add and each removal posts an opened or closed event on
 * the event bus. Views move only when openPopup or updateScreenPosition runs, and destroy ends the
 * touch subscription.
 */
package com.weather.pangea.popup;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.weather.pangea.event.MapTouchEvent;
import com.weather.pangea.event.PopupClosedEvent;
import com.weather.pangea.event.PopupOpenedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.map.PangeaMapView;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles displaying and removing Popups.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class PopupCoordinator {

    // Open order: the last entry is the most recently opened popup, and its view was appended on
    // top.
    private final List<Popup> displayedPopups = new LinkedList<>();

    private final FrameLayout frameLayout;

    private final EventBus eventBus;

    private final PangeaMapView mapView;

    private final Disposable mapTouchStreamDisposable;

    public PopupCoordinator(@Nonnull FrameLayout frameLayout, @Nonnull EventBus eventBus, @Nonnull PangeaMapView pangeaMapView) {
        this.frameLayout = Preconditions.checkNotNull(frameLayout, "frameLayout cannot be null.");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null.");
        this.mapView = Preconditions.checkNotNull(pangeaMapView, "mapView cannot be null.");

        // The subscription stays live until destroy disposes it.
        this.mapTouchStreamDisposable = pangeaMapView.getMapTouchStream().subscribe(this::onMapTouch);
    }

    public void destroy() {
        mapTouchStreamDisposable.dispose();
    }

    // The opened event is posted inside addPopupToLayout, before updatePopup places the view, so
    // listeners see the view at its old or default position.
    public void openPopup(@Nonnull Popup popup) {
        Preconditions.checkNotNull(popup, "popup cannot be null.");
        displayedPopups.add(popup);
        addPopupToLayout(popup);
        updatePopup(popup);
    }

    // Returns false and posts no event when no equal popup is open; List.remove drops only the
    // first equal entry.
    public boolean closePopup(@Nonnull Popup popup) {
        Preconditions.checkNotNull(popup, "popup cannot be null.");
        if (displayedPopups.remove(popup)) {
            removePopupFromLayout(popup);
            return true;
        }
        return false;
    }

    public boolean closeTopPopup() {
        if (displayedPopups.isEmpty()) {
            return false;
        }
        // Removes the last entry, which is the most recently opened popup and the one drawn on
        // top.
        removePopupFromLayout(displayedPopups.remove(displayedPopups.size() - 1));
        return true;
    }

    public boolean closeAllPopups() {
        if (displayedPopups.isEmpty()) {
            return false;
        }
        // Every view is removed and its closed event posted while the list is iterated; the list
        // is cleared only after the loop, so it is never changed during iteration.
        for (Popup popup : displayedPopups) {
            removePopupFromLayout(popup);
        }
        displayedPopups.clear();
        return true;
    }

    public void updateScreenPosition() {
        for (Popup popup : displayedPopups) {
            updatePopup(popup);
        }
    }

    // The hit test uses getX and getY, which give the view's place in the layout as set by
    // updatePopup. Only close-on-touch popups are tested, so a touch on a popup that does not
    // close on touch still closes the others. Example: a view at (100,50) sized 200x80 covers x
    // 100 to 300 and y 50 to 130, so a touch at (150,60) returns early.
    private void onMapTouch(MapTouchEvent mapTouchEvent) {
        // If there is a popup that is set to close on touch and that popup's view contains the center screen point, do not close
        // any popups. We don't want popups to close when they themselves are touched.
        PointF centerScreen = mapTouchEvent.getCenterScreen();
        for (Popup popup : displayedPopups) {
            if (popup.isCloseOnTouch()) {
                View view = popup.getView();
                RectF rect = new RectF(view.getX(), view.getY(), view.getX() + view.getWidth(), view.getY() + view.getHeight());
                if (rect.contains(centerScreen.x, centerScreen.y)) {
                    return;
                }
            }
        }
        // Close all popups marked as close on touch.
        closeOnTouchPopups();
    }

    private void closeOnTouchPopups() {
        // Iterator.remove lets entries go during the walk without a
        // ConcurrentModificationException; popups not marked close-on-touch stay open.
        Iterator<Popup> iterator = displayedPopups.iterator();
        while (iterator.hasNext()) {
            Popup popup = iterator.next();
            if (popup.isCloseOnTouch()) {
                iterator.remove();
                removePopupFromLayout(popup);
            }
        }
    }

    private void addPopupToLayout(@Nonnull Popup popup) {
        // index -1 appends the view on top of the existing children
        frameLayout.addView(popup.getView(), -1);
        // Posted only after the view is in the layout.
        eventBus.post(new PopupOpenedEvent(popup));
    }

    private void removePopupFromLayout(@Nonnull Popup popup) {
        frameLayout.removeView(popup.getView());
        eventBus.post(new PopupClosedEvent(popup));
    }

    // Example: a screen point of (400,300) and an offset of (-50,-120) put the view's top-left
    // corner at (350,180).
    private void updatePopup(@Nonnull Popup popup) {
        View view = popup.getView();
        LatLng geoPoint = popup.getGeoPoint();

        PointF screenPoint = mapView.convertToScreenLocation(geoPoint);

        if (screenPoint != null) {
            float x = screenPoint.x + popup.getOffset().x;
            float y = screenPoint.y + popup.getOffset().y;

            view.setX(x);
            view.setY(y);
        }
        // else: the geoPoint can't be converted to a screen location, so the view keeps its position.
    }
}

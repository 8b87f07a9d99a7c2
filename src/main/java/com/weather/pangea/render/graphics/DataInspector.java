/*
 * Asks a renderer layer for the data value at a latitude/longitude and returns it asynchronously.
 * A shared MessageSinkQueue supplies the sink the layer writes its reply into and completes a
 * subject on its own thread. The reply is then unwrapped to a float.
 */
package com.weather.pangea.render.graphics;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.Layer;
import com.weather.pangea.renderer.v2.Message;
import com.weather.pangea.renderer.v2.MessageSink;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

/**
 * Inspect the data at a specific location.
 */
public class DataInspector {
    private final MessageSinkQueue messageSinkQueue;

    public DataInspector(MessageSinkQueue messageSinkQueue) {
        this.messageSinkQueue = Preconditions.checkNotNull(messageSinkQueue, "messageSinkQueue cannot be null");
    }

    Single<Float> inspect(Layer layer, RendererCommandQueue commandQueue, Camera camera, LatLng latLng) {
        SingleSubject<Message> messageSingle = SingleSubject.create();
        // The queue reads one message at a time, so a new inspect should wait until the previous
        // Single has finished.
        MessageSink messageSink = this.messageSinkQueue.enqueueSingle(messageSingle);
        // Longitude is passed before latitude.
        layer.getValueAt(commandQueue, camera, latLng.getLongitude(), latLng.getLatitude(), messageSink);
        // A reply that is not a ProbeMessage fails the Single with a ClassCastException, and a
        // missing reply fails it with a GraphicsException from the queue.
        return messageSingle.cast(Message.ProbeMessage.class).map(t -> t.getValue());
    }
}

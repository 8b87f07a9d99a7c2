package com.weather.pangea.render.graphics;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.renderer.v2.Message;
import com.weather.pangea.renderer.v2.MessageSink;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.util.CountingThreadFactory;

import io.reactivex.SingleObserver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

/**
 * Listen for messages from the {@link Renderer} asynchronously.
 * Only one message will be read at a time.
 * This queue must be {@link #destroy() destroyed} when no longer needed.
 */
public class MessageSinkQueue {
    /**
     * A single renderer sink is shared across requests, and one single-thread executor reads the
     * replies in request order.
     */
    private final Object lock = new Object();
    private final Renderer renderer;
    @Nullable
    private MessageSink currentSink;
    private final ExecutorService executorService;
    private boolean destroyed;

    /**
     * Lets the executor be passed in. The public constructor makes a single-thread one.
     */
    MessageSinkQueue(Renderer renderer, ExecutorService executorService) {
        this.renderer = renderer;
        this.executorService = executorService;
    }

    public MessageSinkQueue(Renderer renderer) {
        this(Preconditions.checkNotNull(renderer, "renderer cannot be null"),
                Executors.newSingleThreadExecutor(new CountingThreadFactory("MessageSink")));
    }

    /**
     * Create a {@link MessageSink message sink} and pass it to the {@link #renderer} to listen to one message.
     * Do not invoke {@link MessageSink#destroy()} on the returned sink, it is managed by this queue.
     * The {@link Message message} is read on another thread.
     * <p>
     * Do not send another event to this sink queue until the {@link SingleObserver} is notified.
     *
     * @param messageSingle an observer of the message sink
     * @return the sink that is sent to the renderer.
     */
    MessageSink enqueueSingle(SingleObserver<Message> messageSingle) {
        final MessageSink messageSink;
        synchronized (lock) {
            Preconditions.checkState(!destroyed, "cannot read more messages after destroy");
            // The sink is created lazily and replaced only after a failed read destroys it.
            if (null == currentSink) {
                currentSink = renderer.createMessageSink();
            }
            messageSink = currentSink;
        this.executorService.execute(() -> {
            final boolean isCurrentSink;
            synchronized (lock) {
                // If the sink was destroyed or replaced since this request was queued, the request
                // fails without reading.
                isCurrentSink = messageSink.equals(currentSink);
            }
            if (isCurrentSink) {
                final Message message = messageSink.readMessage();

                if (null == message) {
                    // Dropping a sink that returned no message makes the next request get a fresh
                    // sink.
                    destroySink();
                    messageSingle.onError(new GraphicsException("Unable to retrieve info from renderer"));
                } else {
                    messageSingle.onSuccess(message);
                }
            } else {
                messageSingle.onError(new GraphicsException("Unable to retrieve info from renderer"));
            }
        });
        }
        return messageSink;
    }

    private void destroySink() {
        synchronized (lock) {
            if (null != currentSink) {
                currentSink.destroy();
                currentSink = null;
            }
        }
    }

    /**
     * Stop listening for messages and cause errors for any Singles that haven't completed.
     */
    void destroy() {
        // shutdown still runs reads already queued. They find the sink cleared and fail with
        // GraphicsException.
        synchronized (lock) {
            destroyed = true;
        }
        destroySink();
        this.executorService.shutdown();
    }

}

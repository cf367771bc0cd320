/*
 * Wraps Otto's Bus as one process-wide instance and routes every post to the main thread, so
 * subscribers always run there.
 */
package com.ralteto.android.qrcodescanner.ui.base;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * The app's single event bus. Events posted from any thread are delivered on the main thread.
 */
public class MainThreadBus extends Bus {

    private static final MainThreadBus INSTANCE = new MainThreadBus();

    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    private MainThreadBus() {
    }

    public static MainThreadBus getInstance() {
        return INSTANCE;
    }

    /**
     * Posts directly on the main thread; from any other thread the post is handed to the main
     * looper.
     */
    @Override
    public void post(final Object event) {
        // A thread without a looper has a null myLooper and takes the handler path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Delivery is deferred: the posting thread returns before any subscriber runs.
                    MainThreadBus.super.post(event);
                }
            });
        }
    }
}

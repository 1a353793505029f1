// Stand-in for the Landi communication SDK's link layer (com.landicorp.robert.comm.link), not
// bundled with the app: a blocking queue between the
// link threads.
package com.landicorp.robert.comm.link;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SyncQueue<T> {
    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();

    public void increase(T item) {
        queue.offer(item);
    }

    /** Waits for the next item; null when interrupted. */
    public T decrease() {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Waits at most timeoutMs; null when nothing came. */
    public T decrease(long timeoutMs) {
        try {
            return queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public void clear() {
        queue.clear();
    }
}

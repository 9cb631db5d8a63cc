package net.jalvinex.wansviewplus.support.core.video;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * A thread-safe queue of byte frames between the receiving, decoding and playing threads. Each
 * frame is copied in, so callers may reuse their buffers.
 */
public class FIFO {

    private final LinkedList<byte[]> frames = new LinkedList<>();

    public synchronized void addLast(byte[] data, int length) {
        if (data == null || length <= 0) return;
        frames.addLast(Arrays.copyOf(data, Math.min(length, data.length)));
    }

    /** The oldest frame, or null when the queue is empty. */
    public synchronized byte[] removeHead() {
        return frames.isEmpty() ? null : frames.removeFirst();
    }

    public synchronized void removeAll() {
        frames.clear();
    }

    public synchronized boolean isEmpty() {
        return frames.isEmpty();
    }

    public synchronized int getNum() {
        return frames.size();
    }
}

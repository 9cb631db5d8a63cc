/*
 * Fixed 65536-byte circular byte queue: write() appends at writePos, wrapping to index 0 when
 * needed, and read() takes bytes from readPos the same way. Equal positions mean empty, so at most
 * capacity − 1 bytes are ever held.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

public class RingBuffer {
    public byte[] buffer;
    public int capacity = 65536;
    public int readPos = 0;
    public int writePos = 0;

    public RingBuffer() {
        this.readPos = 0;
        this.writePos = 0;
        this.buffer = new byte[this.capacity];
    }

    public int size() {
        // Adding capacity before the modulo keeps the result non-negative after a wrap; e.g.
        // readPos 65000 and writePos 100 give (100 − 65000 + 65536) % 65536 = 636.
        return (this.writePos - this.readPos + this.capacity) % this.capacity;
    }

    public int freeSpace() {
        return this.capacity - size();
    }

    public boolean write(byte[] src, int size) {
        // Rejecting a size equal to freeSpace keeps writePos from catching up with readPos, which
        // would make a full buffer read as empty. Nothing is copied when the write is rejected.
        if (size >= freeSpace()) {
            return false;
        }
        // Here the free space lies in one piece between writePos and readPos.
        if (this.readPos > this.writePos) {
            System.arraycopy(src, 0, this.buffer, this.writePos, size);
            this.writePos += size;
        } else {
            int writeSpace = this.capacity - this.writePos;
            if (writeSpace >= size) {
                System.arraycopy(src, 0, this.buffer, this.writePos, size);
                this.writePos += size;
            } else {
                // The tail of the array is filled first, and the remaining bytes go to the start.
                int wrapped = size - writeSpace;
                System.arraycopy(src, 0, this.buffer, this.writePos, writeSpace);
                System.arraycopy(src, writeSpace, this.buffer, 0, wrapped);
                this.writePos = wrapped;
            }
        }
        return true;
    }

    /**
     * There is no check against size(), so callers must ask for at most size() bytes.
     */
    public byte[] read(int size) {
        byte[] dst = new byte[size];
        if (this.readPos < this.writePos) {
            System.arraycopy(this.buffer, this.readPos, dst, 0, size);
            this.readPos += size;
        } else {
            int readSpace = this.capacity - this.readPos;
            if (readSpace >= size) {
                System.arraycopy(this.buffer, this.readPos, dst, 0, size);
                this.readPos += size;
            } else {
                int wrapped = size - readSpace;
                System.arraycopy(this.buffer, this.readPos, dst, 0, readSpace);
                System.arraycopy(this.buffer, 0, dst, readSpace, wrapped);
                this.readPos = wrapped;
            }
        }
        return dst;
    }
}

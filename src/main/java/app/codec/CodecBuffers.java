/*
 * Wraps a MediaCodec so callers can fetch its input and output ByteBuffers by index, and each
 * getter asks the codec again on every call.
 */
package app.codec;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class CodecBuffers {
    final MediaCodec codec;
    final ByteBuffer[] inputBuffers;
    final ByteBuffer[] outputBuffers;

    public CodecBuffers(MediaCodec codec) {
        this.codec = codec;
        this.inputBuffers = null;
        this.outputBuffers = null;
    }

    /**
     * The index must be one the codec handed out from a dequeue call, because MediaCodec gives no
     * usable buffer for any other index.
     */
    public ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }
}

/*
 * Abstract base for a socket-style transport whose lifecycle is tracked in ReadyState and whose
 * events go out through the inherited EventEmitter. The constructor copies Options into the
 * instance. Subclasses implement doOpen, doClose and write. open, close and send queue their work
 * through ThreadUtils.execute and check readyState inside that task. Subclasses report progress
 * back through onOpen, onClose, onData, onBinaryData and onError, which update state and emit
 * "open", "close", "packet" and "error".
 */
package transport;

import okhttp3.WebSocket;

import d6.EventEmitter;

import g6.Packet;
import g6.PacketCodec;

import java.util.Map;

import l6.ThreadUtils;

import m6.TransportException;

public abstract class Transport extends EventEmitter {

    public static class Options {
        public String hostname;
        public String host;
        /**
         * Defaults to -1 when the caller sets no port, and the constructor copies it unchanged.
         */
        public int port = -1;
        public boolean secure;
        public Map query;
        public String path;
        public boolean upgrade;
        protected Parser parser;
        public WebSocket.Factory agent;
        public okhttp3.Call.Factory requestTimeout;

        public int timestampRequests = -1;
    }

    public enum ReadyState {
        OPENING, OPEN, CLOSED, PAUSED;


        @Override
        public String toString() {
            // Lower-cases the constant name, so OPEN prints as "open".
            return super.toString().toLowerCase();
        }
    }

    protected String hostname;
    protected String host;
    protected int port;
    protected boolean secure;
    public Map query;
    protected String path;
    protected boolean upgrade;
    protected Parser parser;
    protected WebSocket.Factory agent;
    protected okhttp3.Call.Factory requestTimeout;

    protected ReadyState readyState;
    public String name;
    public boolean opened;

    public Transport(Options options) {
        this.hostname = options.hostname;
        this.host = options.host;
        this.port = options.port;
        this.secure = options.secure;
        this.query = options.query;
        this.path = options.path;
        this.upgrade = options.upgrade;
        this.parser = options.parser;
        this.agent = options.agent;
        this.requestTimeout = options.requestTimeout;
    }

    protected abstract void doOpen();

    protected abstract void doClose();

    protected abstract void write(Packet[] packets) throws TransportException;

    public Transport open() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Opens only from CLOSED or before any state is set (null), so a repeated open
                // while OPENING or OPEN does nothing.
                if (readyState == ReadyState.CLOSED || readyState == null) {
                    readyState = ReadyState.OPENING;
                    doOpen();
                }
            }
        });

        return this;
    }


    public Transport close() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A close from CLOSED or PAUSED is ignored. Otherwise doClose runs first, and then
                // onClose sets CLOSED and emits "close".
                if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN) {
                    doClose();
                    onClose();
                }
            }
        });

        return this;
    }


    public void send(final Packet[] packets) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A send before OPEN throws inside the queued task, not in send itself, and a
                // write failure is rethrown wrapped in a RuntimeException.
                if (readyState == ReadyState.OPEN) {
                    try {
                        write(packets);
                    } catch (TransportException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException("Transport not open");
                }
            }
        });
    }

    protected void onOpen() {
        // Subclasses must call this once connected, because send only writes in OPEN.
        readyState = ReadyState.OPEN;
        opened = true;
        emit("open");
    }

    protected void onClose() {
        readyState = ReadyState.CLOSED;
        emit("close");
    }


    protected void onPacket(Packet packet) {
        emit("packet", packet);
    }


    protected void onData(String data) {
        // A text frame is decoded into a Packet and re-emitted as "packet", and a binary frame
        // goes the same way.
        onPacket(PacketCodec.decodePacket(data));
    }


    protected void onBinaryData(byte[] data) {
        onPacket(PacketCodec.decodeBinaryPacket(data));
    }

    protected Transport onError(String message, Exception exception) {
        // Wraps the message and its cause in a TransportError and leaves readyState unchanged.
        emit("error", new TransportError(message, exception));
        return this;
    }
}

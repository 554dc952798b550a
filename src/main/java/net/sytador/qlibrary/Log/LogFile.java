/*
 * Appends text lines to one log file on a dedicated HandlerThread and reads the whole file back.
 * write posts a message to the thread's Handler, and handleMessage routes it to _write. _write
 * holds the write side of a read/write lock while _doWrite opens the file in append mode. read
 * holds the read side, so a read never overlaps a write in progress. newInstance starts the thread
 * and creates the file, and finalize quits the looper.
 */
package net.sytador.qlibrary.Log;

import logging.Logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LogFile implements Handler.Callback {

    public static final String TAG = "LogFile";
    private static final int WRITE_MESSAGE = 1;
    /**
     * Writes take the exclusive side and reads the shared side, so several reads may run together
     * but none runs during a write.
     */
    private final ReadWriteLock _readWritelock = new ReentrantReadWriteLock();
    private final Lock _readLock = _readWritelock.readLock();
    private final Lock _writeLock = _readWritelock.writeLock();
    /**
     * Guards the starting and quitting of the handler thread.
     */
    private final Object _lock = new Object();
    private String _logFilePath = "";
    protected HandlerThread _handlerThread = new HandlerThread(LogFile.TAG);
    protected Handler _handler = null;

    private LogFile() {}

    private LogFile(String logFilePath) {
        _init(logFilePath);
    }

    /**
     * Lines are appended with no separator, so the returned text loses its line breaks; read
     * errors are logged and whatever was read so far is returned.
     */
    private String _doRead(String originLogFilePath) throws Exception {

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        final StringBuilder result = new StringBuilder();

        File logFile = null;
        // With an empty path logFile stays null, so opening the reader fails inside the try and an
        // empty result is returned.
        if( !TextUtils.isEmpty(originLogFilePath) ) {
            logFile = new File(originLogFilePath);

            // 파일이 없을 경우
            if( !logFile.exists() || !logFile.isFile() ) {
                throw new Exception("읽기 위한 파일이 존재하지 않아 읽을 수 없음.");
            }
        }

        try {
            fileReader = new FileReader(logFile);
            bufferedReader = new BufferedReader(fileReader);

            String logText = null;
            while ((logText = bufferedReader.readLine()) != null) {
                result.append(logText);
            }
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            try {
                if( bufferedReader != null ) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Logger.d(e);
            }

            System.gc();
        }

        return result.toString();
    }

    private void _doWrite(String message) throws Exception {

        if( TextUtils.isEmpty(_logFilePath) ) {
            throw new Exception("로그파일 경로가 존재하지 않아 읽을 수 없음.");
        }

        File logFile = new File(_logFilePath);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;

        // A new FileWriter in append mode is opened for every message, and closing the
        // BufferedWriter flushes it, so each message reaches the file before the next one is
        // handled.
        try {
            // 파일이 없을 경우
            if( !logFile.exists() || !logFile.isFile() ) {
                logFile.createNewFile();
            }

            fileWriter = new FileWriter(logFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(message);
            bufferedWriter.newLine();
        } catch (Exception e) {
            Logger.d(e);
            throw e;
        } finally {
            if( bufferedWriter != null ) {
                try {
                    bufferedWriter.close();
                } catch (Exception e) {
                    Logger.d(e);
                    throw e;
                }
            }
        }
    }

    /**
     * getLooper blocks until the started thread has a looper, so the Handler is bound to that
     * thread and messages run there rather than on the caller's thread.
     */
    private void _init(String logFilePath) {
        _logFilePath = logFilePath;

        synchronized (_lock) {
            try {
                _handlerThread = new HandlerThread(TAG);
                _handlerThread.start();
                Looper looper = _handlerThread.getLooper();
                _handler = new Handler(looper, this);

                // 파일이 없을 경우
                File logFile = new File(_logFilePath);
                if( !logFile.exists() || !logFile.isFile() ) {
                    logFile.createNewFile();
                }
            }
            catch (Exception e) {
                Logger.d(e);
            }
        }
    }

    /**
     * Runs on the handler thread. Messages without a String payload are dropped, and write
     * failures are logged rather than passed on, so one failed write does not stop later messages.
     */
    private void _write(Message msg) {
        if( msg == null || msg.obj == null || !(msg.obj instanceof String) ) return;

        String message = (String)msg.obj;

        _writeLock.lock();
        try {
            _doWrite(message);
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            _writeLock.unlock();
        }
    }

    public static LogFile newInstance(String logFilePath) {
        return new LogFile(logFilePath);
    }

    /**
     * HandlerThread.quit discards messages still queued, so lines posted just before shutdown may
     * never reach the file.
     */
    private void shutdown(boolean force) {
        synchronized (_lock) {
            if ( _handlerThread != null ) {
                try {
                    _handlerThread.quit();
                    _handlerThread = null;
                } catch (Exception e) {
                    Logger.d(e);
                }
            }
        }
    }

    /**
     * Throws rather than returning false when the file is already missing.
     */
    public boolean delete() throws Exception {

        if( !existFile() ) {
            throw new Exception("파일이 존재하지 않아 삭제 불가.");
        }

        File logFile = new File(_logFilePath);
        return logFile.delete();
    }

    public boolean existFile() {

        if( TextUtils.isEmpty(_logFilePath) ) return false;

        boolean isExists = false;
        File logFile = new File(_logFilePath);
        if( logFile.exists() && logFile.isFile() ) {
            isExists = true;
        }

        return isExists;
    }

    @Override
    protected void finalize() throws Throwable {
        shutdown(false);
        super.finalize();
    }

    /**
     * Returning false for any other code lets the Handler fall back to its own message handling.
     */
    @Override
    public boolean handleMessage(Message msg) {

        boolean result = true;
        switch (msg.what) {
            case WRITE_MESSAGE:
                _write(msg);
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Returns "" when reading fails; the read lock is released in finally even when _doRead
     * throws.
     */
    public String read(String logDirPath) {

        String result = "";

        _readLock.lock();
        try {
            result = _doRead(_logFilePath);
        } catch (Exception e) {
            Logger.d(e);
        } finally {
            _readLock.unlock();
        }

        return result;
    }

    /**
     * Returns at once and the write happens later on the handler thread; does nothing if _init
     * failed before the Handler was built.
     */
    public void write(String message) {
        if( _handler == null ) return;

        Message msg = new Message();
        msg.what = WRITE_MESSAGE;
        msg.obj = message;

        _handler.sendMessage(msg);
    }
}

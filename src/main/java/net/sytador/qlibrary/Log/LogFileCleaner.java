/*
 * Deletes expired logs as a background thread. run calls clean, which walks the direct children of
 * the root log folder, removes files whose names contain ".zip" and passes each subfolder to
 * deleteFile. There, regular files without ".txt" are deleted outright. ".txt" files are kept only
 * while their name, parsed as yyyy_MM_dd, is later than today minus the expiry days.
 */
package net.sytador.qlibrary.Log;

import logging.Logger;

import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogFileCleaner extends Thread {

    private final String TAG = "LogFileCleaner";
    private int _expireDays = 7;
    private String _rootLogDirPath = "";

    private static final String LOG_FILE_NAME_DATE_FORMAT = "yyyy_MM_dd";

    private LogFileCleaner() {}

    private LogFileCleaner(String rootLogDirectoryPath, int expireDays) {
        _expireDays = expireDays;
        _rootLogDirPath = rootLogDirectoryPath;
    }

    /**
     * Today minus minDay is formatted and parsed back with the same pattern, which drops the time
     * of day so both dates fall at midnight. With minDay 7, a file named for 7 days ago gives a
     * difference of 0 and is deleted, while one named for 6 days ago is positive and kept. If a
     * name fails to parse, diffSec stays 0 and the file counts as expired.
     */
    private boolean checkDelete(String fileName, int minDay) {

        Calendar resultCal = Calendar.getInstance();
        Calendar todayCal = Calendar.getInstance();

        long diffSec = 0;

        SimpleDateFormat sdf = new SimpleDateFormat(this.getLogFileDateFormat());
        Date valueDate;
        Date minDate;

        try {
            valueDate = sdf.parse(fileName);
            resultCal.setTime(valueDate);

            String minDateStr = getDateStrByMinDay(-minDay);
            minDate = sdf.parse(minDateStr);
            todayCal.setTime(minDate);

            diffSec = resultCal.getTimeInMillis() - todayCal.getTimeInMillis();
        } catch (ParseException e) {
            Logger.d(e);
        }

        return diffSec <= 0;
    }

    private void clean() throws Exception {
        // 루트 디렉토리 경로 체크
        if (TextUtils.isEmpty(_rootLogDirPath)) {
            throw new Exception("루트 디렉토리 경로가 존재하지 않는다.");
        }

        File rootLogDirectory = new File(_rootLogDirPath);

        // 루트 디렉토리 체크
        if (!rootLogDirectory.exists()) {
            throw new Exception("루트 디렉토리가 존재하지 않는다.");
        }

        // 루트 디렉토리 하위 체크
        File rootLogDirectoryChildFileAry[] = rootLogDirectory.listFiles();
        for (File rootLogDirectoryChildFile : rootLogDirectoryChildFileAry) {
            if (rootLogDirectoryChildFile.isDirectory()) {
                deleteFile(rootLogDirectoryChildFile, _expireDays);
            }
            // 이전에 만들어진 zip 파일 삭제
            else if (rootLogDirectoryChildFile.getName().contains(".zip")) {
                rootLogDirectoryChildFile.delete();
            }
        }
    }

    /**
     * Only regular files directly inside the folder are examined; nested folders are left as they
     * are.
     */
    private void deleteFile(File logDirectory, int minDay) {
        if (logDirectory == null || !logDirectory.isDirectory()) {
            return;
        }

        File logDirectoryChildFileAry[] = logDirectory.listFiles();
        for (File logDirectoryChildFile : logDirectoryChildFileAry) {
            if (!logDirectoryChildFile.isFile()) {
                continue;
            }

            // 로그 파일명 체크.
            String logFileName = logDirectoryChildFile.getName();
            if (logFileName.contains(".txt")) {
                // replace removes every ".txt" occurrence, so "name.txt" becomes "name" before it
                // is parsed as a date.
                logFileName = logFileName.replace(".txt", "");
            } else {
                logDirectoryChildFile.delete();
                continue;
            }

            // 삭제 유무 체크
            boolean isDelete = checkDelete(logFileName, minDay);
            if (isDelete) {
                logDirectoryChildFile.delete();
            }
        }

    }

    /**
     * A negative minDay moves the date back; the caller passes -minDay, so the result lies that
     * many days before today.
     */
    private String getDateStrByMinDay(int minDay) {
        SimpleDateFormat sdf = new SimpleDateFormat(LOG_FILE_NAME_DATE_FORMAT);
        Date resultDateObj = new Date(System.currentTimeMillis());
        String date = sdf.format(resultDateObj);

        Calendar cal = Calendar.getInstance();
        cal.setTime(resultDateObj);
        cal.add(Calendar.DAY_OF_MONTH, minDay);

        return sdf.format(cal.getTime());
    }

    public static LogFileCleaner newInstance(String rootLogDirectoryPath, int expireDays) {
        LogFileCleaner instance = new LogFileCleaner(rootLogDirectoryPath, expireDays);
        return instance;
    }

    // 로그 만료 기한
    public int getExpireDays() {
        return this._expireDays;
    }

    public String getLogFileDateFormat() {
        return LOG_FILE_NAME_DATE_FORMAT;
    }

    /**
     * Exceptions from clean, such as a missing root, are logged so the thread ends quietly.
     */
    @Override
    public void run() {
        try {
            clean();
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}

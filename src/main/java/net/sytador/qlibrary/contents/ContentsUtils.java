/*
 * Static helpers for the on-disk content store: deciding when the server version is due for
 * another check, locating and creating content directories, deleting content trees, building
 * gender-specific file names, mapping file names to raw resource ids, and reading a content file
 * into a string. getLocalFileRootFile reads the installed nation through
 * ContentsPreferenceManager, so the directory it returns depends on that preference. No method
 * keeps state between calls.
 */
package net.sytador.qlibrary.contents;

import logging.Logger;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ContentsUtils {

    /**
     *
     * 동기화 시간 체크하는 함수
     *
     */
    public static boolean checkSyncTime(long prevSyncTime, long setTime) {
        // Elapsed time since the last sync; a sync 90000 ms ago with setTime 60000 gives 90000 >
        // 60000, so true. With prevSyncTime 0 the check is always due.
        long nextSyncTime = System.currentTimeMillis() - prevSyncTime;

        // 현재시간 - 마지막 업데이트한 시간(miilisecond)
        return nextSyncTime > setTime;
    }


    /**
     *
     * 새로 받을 컨텐츠를 저장할 디렉토리 생성
     *
     */
    public static boolean createNewContentsDir(File filePath) {
        boolean isCreateMkdir = filePath.mkdir();
        boolean isCreateNomedia = false;

        File fileNomedia = new File(filePath.getAbsolutePath() + "/.nomedia");
        if (!fileNomedia.exists()) {
            // .nomedia is made as a directory; the result is true only when both directories are
            // newly created, so an existing target or .nomedia yields false.
            isCreateNomedia = fileNomedia.mkdir();
        }

        return isCreateMkdir && isCreateNomedia;
    }


    /**
     *
     * 컨텐츠 삭제
     *
     * @param contentsDirPath 컨텐츠가 저장되어 있는 디렉토리 경로
     */
    public static void deleteAll(String contentsDirPath) {
        // Removes every file under the path, recursing into subdirectories, but leaves the
        // directories themselves, including the emptied top one.
        File dir = new File(contentsDirPath);
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteAll(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
    }


    /**
     *
     * 컨텐츠 삭제중에 zip 파일 미삭제
     *
     * @param entensDirPath 컨텐츠가 저장되어 있는 디렉토리 경로
     */
    public static void deleteContentsDirNotIncludeZip(String entensDirPath) {
        File dir = new File(entensDirPath);
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContentsDirNotIncludeZip(file.getAbsolutePath());
            } else {

                String filePath = file.getAbsolutePath();

                // The test is on the whole absolute path, so files under a directory whose name
                // contains ".zip" are kept too; directories are never removed.
                if (!filePath.toLowerCase().contains(".zip")) {
                    file.delete();
                }
            }
        }
    }


    /**
     *
     * 디렉토리 삭제
     *
     */
    public static boolean deleteDirectory(File path) {
        // Missing path gives false; otherwise contents are deleted depth-first and the result
        // reports only whether the path itself was removed.
        if (!path.exists()){
            return false;
        }

        File[] files = path.listFiles();

        if (files != null && files.length > 0) {

            for (File file : files) {

                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return path.delete();
    }

    /**
     *
     * 파일 존재여부 확인
     *
     */
    public static boolean existsContentsFile(String filePath) {
        boolean isExists = false;
        File filePathObj = new File(filePath);
        if (filePathObj.exists()) {
            isExists = true;
        }

        return isExists;
    }

    public static String getContentsFileNameWithGender(String contentsName, String gender) {
        String fileName = contentsName;
        String tempGender = gender;
        if (TextUtils.isEmpty(tempGender)) {
            tempGender = ContentsManagerConfiguration.CONTENTS_GENDER_NORMAL;
        }

        // "Banner.json" with an empty gender becomes "Banner_N.json"; with "D" it stays
        // "Banner.json"; names with no dot or more than one, such as "a.b.json", come back
        // unchanged.
        if (!tempGender.equals(ContentsManagerConfiguration.CONTNETS_GENDER_DEFALT)) {
            if (!TextUtils.isEmpty(fileName)) {
                if (fileName.contains(".")) {
                    String[] tempFileNameSplit = fileName.split("\\.");

                    if (tempFileNameSplit.length == 2) {
                        fileName = String.format("%s_%s.%s", tempFileNameSplit[0], tempGender, tempFileNameSplit[1]);
                    }
                }
            }
        }

        return fileName;
    }


    /**
     *
     * 현재 날짜, 시간 얻기 (GMT)
     *
     */
    public static String getCurrentDate(String datePattern) {
        // A new formatter on each call; the pattern is applied in GMT, not the device time zone.
        DateFormat sdf = new SimpleDateFormat(datePattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date current_date = new Date();
        return sdf.format(current_date);
    }


    /**
     *
     * 컨텐츠 디렉토리 경로 설정
     *
     */
    public static File getLocalFileRootFile(ContentsManagerConfiguration contentsManagerConfiguration) {
        File fileRoot = null;
        String defaultDirName = ContentsManagerConfiguration.CONTENTS_DEFAULT_DIRECTORY;

        Context context = contentsManagerConfiguration.getAppContext();

        if (context != null) {

            String contentsDirName = contentsManagerConfiguration.getContentsDirName();

            if (!TextUtils.isEmpty(contentsDirName)) {
                defaultDirName = contentsDirName;
            }

            String tempNation = ContentsPreferenceManager.getInstance(context).getString(ContentsPreferenceManager.STRING_INSTALLED_CONTENTS_NATION, "");
            if (!TextUtils.isEmpty(tempNation)) {
                // A directory name "ContentsNew" and nation "abc" give "ContentsNew/abc"; an empty
                // configured name falls back to CONTENTS_DEFAULT_DIRECTORY first.
                defaultDirName = String.format("%s/%s", defaultDirName, tempNation);
            }
        }

        if (context != null) {
            fileRoot = context.getExternalFilesDir(defaultDirName);
        }

        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is then used without the content subdirectory. A null context gives null.
        if (fileRoot == null && context != null) {
            fileRoot = context.getFilesDir();
        }

        return fileRoot;
    }


    /**
     *
     * 파일명을 이용하여 리소스 아이디 획득
     *
     */
    public static int getResourceRawIDByName(Context context, String fileName) {
        Resources resources = context.getResources();
        String packageName = context.getPackageName();

        String fileNameTemp = fileName;
        if (!TextUtils.isEmpty(fileNameTemp)) {
            // "Contents.json.zip" becomes "contents.json.zip", then "contents.json", then
            // "contentsjson"; getIdentifier returns 0 when no raw resource has that name.
            fileNameTemp = fileNameTemp.toLowerCase();
            fileNameTemp = fileNameTemp.replace(".zip", "");
            fileNameTemp = fileNameTemp.replace(".", "");
        }

        return resources.getIdentifier(fileNameTemp, "raw", packageName);
    }


    /**
     *
     * 파일이 없으면 기본 파일명(Contents.json)으로 읽음
     *
     */
    public static String readContentsFile(Context context, String filePath) {
        String tempFilePath = filePath;

        if (!TextUtils.isEmpty(tempFilePath)) {
            File filePathObj = new File(tempFilePath);
            // A missing file is swapped for the relative path "Contents.json"; an empty path is
            // not swapped.
            if (!filePathObj.exists()) {
                tempFilePath = ContentsManagerConfiguration.CONTENTS_DEFAULT_FILE_NAME + ".json";
            }
        }

        FileInputStream fis = null;
        String result = "";

        try {
            fis = new FileInputStream(tempFilePath);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            result = new String(buffer);
        } catch (IOException ioe) {
            Logger.d(ioe);
        } finally {
            if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Logger.d(e);
                }
            }
            System.gc();
        }

        return result;
    }
}

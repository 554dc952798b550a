/*
 * Manages one folder of log files under an app-owned "Log" root. The root comes from external app
 * storage, with internal app storage as the fallback. An instance's folder is either that root
 * (when the name is empty) or a child of it, and it is created on construction. delete and zip act
 * on that folder and on an archive named after it; for the root instance the archive sits in the
 * root's parent.
 */
package net.sytador.qlibrary.Log;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import net.sytador.qlibrary.utils.CompressionUtil;

public class LogDirectory {

    public static final String ROOT_LOG_DIR_NAME = "Log";
    private Context _appContext = null;
    private String _logRootDirPath = "";
    private String _logDirPath = "";
    private String _logDirName = "";
    private boolean _isRootDir = false;

    private LogDirectory() {}

    /**
     * The context must be assigned before getRootDirPath runs, since that method returns ""
     * without one; with an empty root path make() refuses and no folder is created.
     */
    private LogDirectory(Context context, String dirName) {
        _appContext = context;
        _logRootDirPath = getRootDirPath();

        // 로그 디렉토리 패스 구하기
        if(TextUtils.isEmpty(dirName)) {
            _logDirName = ROOT_LOG_DIR_NAME;
            _logDirPath = _logRootDirPath;
            _isRootDir = true;
        }
        else {
            _logDirName = dirName;
            _logDirPath = String.format("%s/%s", _logRootDirPath, dirName);
            _isRootDir = false;
        }

        // 로그 디렉토리 생성
        make();
    }

    // 디렉토리 및 하위 항목(디렉토리) 삭제
    private boolean deleteDirectory(File rootDirectory) {
        if( !rootDirectory.exists() ) return false;

        File[] files = rootDirectory.listFiles();
        for( File file : files ) {
            if( file.isDirectory() ) {
                deleteDirectory(file);
            }
            else {
                file.delete();
            }
        }

        return rootDirectory.delete();
    }

    // zip파일 삭제
    private boolean deleteZipFile(File rootDirectory) {
        if( !rootDirectory.exists() ) return false;

        File[] files = rootDirectory.listFiles();
        String zipFileName = String.format("%s.zip", this._logDirName);
        for( File file : files ) {
            if( !file.isFile() ) continue;

            String fileName = file.getName();
            if( fileName.equals(zipFileName) ) {
                file.delete();
            }
        }

        return true;
    }

    public static LogDirectory newInstance(final Context context, final String strLogDirName) {
        LogDirectory instance = new LogDirectory(context, strLogDirName);
        return instance;
    }

    // 디렉토리 삭제
    public boolean delete() {
        // The archive is removed before the directory. For the root instance it lies in the parent,
        // and _logDirPath is the root, so the whole log tree is deleted.
        if( TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)  ) return false;

        // 디렉토리 삭제
        File logDirectory = new File(_logDirPath);

        // zip파일이 있을 경우 삭제
        File rootLogDirectory = new File(_logRootDirPath);
        if( _isRootDir ) {
            rootLogDirectory = rootLogDirectory.getParentFile();
        }
        deleteZipFile(rootLogDirectory);

        return deleteDirectory(logDirectory);
    }

    /**
     * Returns only the names of direct subfolders. It returns null, not an empty list, when the
     * path is empty, the folder can't be listed or it has no subfolders, so callers must
     * null-check.
     */
    public ArrayList<String> getChildDirList() {
        if( TextUtils.isEmpty(_logDirPath) ) return null;

        ArrayList<String> childDirList = null;
        File logDirectory = new File(this._logDirPath);

        File[] childFileAry = logDirectory.listFiles();
        if( childFileAry != null ) {
            for (File childFile : childFileAry) {
                if( childFile.isDirectory() ) {
                    if( childDirList == null ) {
                        childDirList = new ArrayList<String>();
                    }
                    childDirList.add(childFile.getName());
                }
            }
        }

        return childDirList;
    }

    // 로그 디렉토리 이름
    public String getLogDirName() {
        return this._logDirName;
    }

    // 로그 디렉토리 패스
    public String getLogDirPath() {
        return this._logDirPath;
    }

    // 로그 루트 디렉토리 패스
    public String getRootDirPath() {
        if( this._appContext == null ) return "";

        File logDirectory = this._appContext.getExternalFilesDir(LogDirectory.ROOT_LOG_DIR_NAME);
        if( logDirectory == null ) {
            logDirectory = this._appContext.getDir(LogDirectory.ROOT_LOG_DIR_NAME, Context.MODE_PRIVATE);
        }

        if( ! logDirectory.exists() ) {
            logDirectory.mkdir();
        }

        return logDirectory.getAbsolutePath();
    }

    // 로그 루트 디렉토리 여부
    public boolean isRootDir() {
        return _isRootDir;
    }

    // 폴더 만들기
    public boolean make() {
        if( TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath)  ) return false;

        File logDirectory = new File(_logDirPath);
        if( ! logDirectory.exists() ) {
            logDirectory.mkdir(); // 디렉토리 생성
        }

        return true;
    }

    // 로그 디렉토리 압축
    // 리턴 값 : zip파일 패스
    public String zip() throws Exception {

        if( TextUtils.isEmpty(_logRootDirPath) || TextUtils.isEmpty(_logDirPath) ) {
            throw new Exception("Root디렉토리 경로가 없거나 로그 디렉토리 경로가 없어 압축을 할 수 없음.");
        }

        // 압축을 위한 로그 디렉토리 객체 구성
        File compressionLogDir = new File(_logDirPath);
        if( ! compressionLogDir.exists() ) {
            throw new Exception("로그 디렉토리가 존재하지 않아 압축을 할 수 없음.");
        }

        // 압축
        CompressionUtil compperssion = new CompressionUtil();
        compperssion.zip(compressionLogDir);

        // 리턴 값 구성 :: zip파일 패스
        String zipFilePath = String.format("%s/%s.zip", this._logRootDirPath, this._logDirName);
        if( _isRootDir ) {
            File logRootDirectory = new File(_logRootDirPath);
            File parentDir = logRootDirectory.getParentFile();
            zipFilePath = String.format("%s/%s.zip", parentDir.getAbsolutePath(), this._logDirName);
        }

        return zipFilePath;
    }
}

/*
 * Keeps parsed content data in memory, keyed by file path, and groups those paths under a contents
 * name so a whole group can be dropped at once. setContentsCache fills both maps, getContentsCache
 * reads by path, and expireCache or clearCache empties them. Every method is synchronized on the
 * instance.
 */
package net.sytador.qlibrary.contents;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentsCacheHelper {

    // 컨텐츠 데이터 캐시 (모든 파일정보)
    private Map<String, Object> fileCache = new ArrayMap<>();
    // 컨텐츠 데이터 캐시 (파일명)
    private Map<String, List<String>> contentsCache = new ArrayMap<>();


    /**
     *
     * 컨텐츠 캐시 해제
     *
     */
    public synchronized void clearCache() {
        fileCache.clear();
        contentsCache.clear();
    }

    /**
     *
     * 컨텐츠 캐시 해제
     *
     */
    public synchronized void expireCache(String contentsName) {
        List<String> fileNameList = contentsCache.get(contentsName);
        if (fileNameList != null) {
            for (String fileName : fileNameList) {
                fileCache.remove(fileName);
            }
            contentsCache.remove(contentsName);
        }
    }

    /**
     *
     * 컨텐츠 캐시 데이터 리턴
     *
     */
    public synchronized Object getContentsCache(String filePath) {
        return fileCache.get(filePath);
    }

    /**
     *
     * 컨텐츠 캐시 저장
     *
     */
    public synchronized void setContentsCache(String filePath, Object parsingData, String contentsname) {
        // A path already cached keeps its first data; a later call with the same path does not
        // replace it.
        if (!fileCache.containsKey(filePath)) {
            fileCache.put(filePath, parsingData);
        }

        // With an empty contents name the data is cached but joins no group, so only clearCache
        // removes it.
        if (!TextUtils.isEmpty(contentsname)) {
            List<String> filePathList = contentsCache.get(contentsname);

            if (filePathList == null) {
                filePathList = new ArrayList<>();
            }
            // The path is appended even if already listed; expireCache removes it from fileCache
            // either way.
            filePathList.add(filePath);
            if (!contentsCache.containsKey(contentsname)) {
                contentsCache.put(contentsname, filePathList);
            }
        }
    }
}

/*
 * Holds the settings a content manager needs: app context, API address and key, app code, storage
 * directory names, the version file name and how often to recheck the server version. Values come
 * from the nested Builder, whose constructor takes the four required ones and whose chained
 * setters override defaults; build copies every value into a new instance. After build only the
 * API address can change, via updateOpenApiURL. The public constants also name SharedPreferences
 * files and file-name parts used elsewhere in the package.
 */
package net.sytador.qlibrary.contents;

import android.content.Context;

import net.sytador.common.AppInitializer;

public class ContentsManagerConfiguration {
    private Context appContext;
    private String openApiURL;
    private String apiKey;
    private String appCode;
    private String contentsDirName;
    private String contentsVersionFileName;
    private long contentsVersionSyncTime;
    private long contentsVersionSyncTimePeak;
    private String contentsVerMethodName;
    private String userAgent;
    private String defaultContentsDir;

    /**
     * Used when the Builder is not given a directory name, and by
     * ContentsUtils.getLocalFileRootFile when the configured name is empty.
     */
    public static final String CONTENTS_DEFAULT_DIRECTORY = "ContentsNew";
    public static final String CONTENTS_DIR_PREFIX = "N.N.";
    /**
     * This and CONTENTS_FILE_CHECKSUM, SERVER_VERSION_CHECK_TIME, LOCAL_CONTENTS_VERSION and
     * SERVER_CONTETNS_VERSION serve as SharedPreferences file names in ContentsPreferenceManager,
     * with a country suffix for some countries.
     */
    public static final String LOCAL_CONTENTS_DIR_NAME = "local_contents_dir_name";
    public static final String CONTENTS_FILE_CHECKSUM = "contents_file_checksum";
    public static final String SERVER_VERSION_CHECK_TIME = "server_version_check_time";
    /**
     * In ContentsUtils.getContentsFileNameWithGender, "D" leaves the file name unchanged, and "N"
     * is used when no gender is given and is inserted before the extension.
     */
    public static final String CONTNETS_GENDER_DEFALT = "D";
    public static final String CONTENTS_GENDER_NORMAL = "N";
    public static final String CONTENTS_BANNER_JSON_FILE = "ContentsMainBanner.json";
    public static final String LOCAL_CONTENTS_VERSION = "local_contents_version";
    public static final String SERVER_CONTETNS_VERSION = "server_contents_version";
    public static final String CONTENTS_MULTILANG_JSON_NAME = "ContentsMultiLangJson";

    public static final String CONTENTS_BANNER = "ContentsBanner3";

    private static final String CONTENTS_INFO_JSON_FILE_NAME = "qshop-and_version.json";
    /**
     * Normal recheck interval: 60 * 1000 = 60000 ms, one minute.
     */
    private static final long CONTENTS_VERSION_SYNC_TIME = 60 * 1000;
    /**
     * Interval used while the promotion flag is on: 5 * 60 * 1000 = 300000 ms, five minutes.
     */
    private static final long CONTENTS_VERSION_SYNC_TIME_PEEK = 5 * 60 * 1000;
    /**
     * ContentsUtils.readContentsFile appends ".json" to this to get its fallback file.
     */
    public static final String CONTENTS_DEFAULT_FILE_NAME = "Contents";

    private ContentsManagerConfiguration(Builder builder) {
        appContext = builder.getAppContext();
        openApiURL = builder.getOpenApiURL();
        apiKey = builder.getApiKey();
        appCode = builder.getAppCode();
        contentsDirName = builder.getContentsDirName();
        contentsVersionFileName = builder.getContentsVersionFileName();
        contentsVersionSyncTime = builder.getContentsVersionSyncTime();
        contentsVersionSyncTimePeak = builder.getContentsVersionSyncTimePeak();
        contentsVerMethodName = builder.getContentsVerMethodName();
        defaultContentsDir = builder.getDefaultContentsDir();
        userAgent = builder.getUserAgent();
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getContentsDefaultDirectory() {
        return defaultContentsDir;
    }

    public String getContentsDirName() {
        return contentsDirName;
    }

    public String getContentsVersionFileName() {
        return contentsVersionFileName;
    }

    public String getContentsVersionMethodName() {
        return contentsVerMethodName;
    }

    /**
     * Chosen at call time, not at build: when AppInitializer reports promotion flag "Y" in any
     * letter case, the peak value is returned, otherwise the normal one, so flipping the flag
     * changes the result without rebuilding.
     */
    public long getContentsVersionSyncTime() {
        if ("Y".equalsIgnoreCase(AppInitializer.getPromotionFlag())) {
            return contentsVersionSyncTimePeak;
        } else {
            return contentsVersionSyncTime;
        }
    }

    public String getOpenApiURL() {
        return openApiURL;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Later calls to getOpenApiURL return the new address.
     */
    public void updateOpenApiURL(String url) {
        openApiURL = url;
    }

    /**
     * The four required values are final and set in the constructor; the rest keep the class
     * defaults until a chained setter replaces them.
     */
    public static class Builder {
        private final Context appContext;
        private final String openApiURL;
        private final String apiKey;
        private final String appCode;

        private String contentsDirName = CONTENTS_DEFAULT_DIRECTORY;
        private String contentsVersionFileName = CONTENTS_INFO_JSON_FILE_NAME;
        private long contentsVersionSyncTime = CONTENTS_VERSION_SYNC_TIME;
        /**
         * No Builder setter changes this, so every built configuration carries five minutes as its
         * peak interval.
         */
        private long contentsVersionSyncTimePeak = CONTENTS_VERSION_SYNC_TIME_PEEK;
        private String contentsVerMethodName;
        private String userAgent = "";
        private String defaultContentsDir = "";

        private String contentsInfoFileName = "";

        public Builder(Context appContext, String openApiURL, String apiKey, String appCode) {
            this.appContext = appContext;
            this.openApiURL = openApiURL;
            this.apiKey = apiKey;
            this.appCode = appCode;
        }

        public Builder contentsDirName(String dirName) {
            contentsDirName = dirName;
            return this;
        }

        public Builder contentsVersionFileName(String fileName) {
            contentsVersionFileName = fileName;
            return this;
        }

        /**
         * The int is widened to long milliseconds; only the normal interval changes, not the peak
         * one.
         */
        public Builder contentsVersionSyncTime(int time) {
            contentsVersionSyncTime = time;
            return this;
        }

        public Builder contentsVersionMethodName(String method) {
            contentsVerMethodName = method;
            return this;
        }

        public Builder setDefaultContentsDir(String dirName) {
            defaultContentsDir = dirName;
            return this;
        }

        public Builder userAgent(String ua) {
            userAgent = ua;
            return this;
        }

        /**
         * Each call copies the current Builder values into a new configuration, so one Builder can
         * produce several.
         */
        public ContentsManagerConfiguration build() {
            return new ContentsManagerConfiguration(this);
        }

        private String getApiKey() {
            return apiKey;
        }

        private String getAppCode() {
            return appCode;
        }

        private Context getAppContext() {
            return appContext;
        }

        private String getContentsDirName() {
            return contentsDirName;
        }

        private String getContentsVersionFileName() {
            return contentsVersionFileName;
        }

        private long getContentsVersionSyncTime() {
            return contentsVersionSyncTime;
        }

        private String getContentsVerMethodName() {
            return contentsVerMethodName;
        }

        private long getContentsVersionSyncTimePeak() {
            return contentsVersionSyncTimePeak;
        }

        private String getOpenApiURL() {
            return openApiURL;
        }

        private String getUserAgent() {
            return userAgent;
        }

        private String getDefaultContentsDir() {
            return defaultContentsDir;
        }
    }
}

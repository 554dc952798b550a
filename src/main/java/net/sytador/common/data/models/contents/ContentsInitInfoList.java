/*
 * Holds a list of content setup records that Gson can fill straight from a JSON array, because the
 * class extends ArrayList of its nested record type. Each record maps five snake_case JSON keys to
 * private string fields and has a getter and setter for each. It also carries a checksum that
 * callers assign themselves.
 */
package net.sytador.common.data.models.contents;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ContentsInitInfoList extends ArrayList<ContentsInitInfoList.ContentsInitInfo> {
    /**
     * ArrayList is Serializable, so this id decides whether serialised lists stay readable.
     * Changing it makes earlier serialised forms fail to load.
     */
    private static final long serialVersionUID = 6951834199576118145L;

    /**
     * This class is static nested, so Gson can build a record without an enclosing list instance.
     * A non-static inner class would need one.
     */
    public static class ContentsInitInfo {
        @SerializedName("contents_nm")
        private String contentsName;
        @SerializedName("contents_version")
        private String contentsVersion;
        @SerializedName("contents_file_nm")
        private String contentsFileName;
        @SerializedName("contents_file_url")
        private String contentFileUrl;
        @SerializedName("local_version")
        private String contentLocalVersion;

        /**
         * Unlike the fields above this one carries no SerializedName tag, so it holds a value only after
         * setContentsFileCheckSum is called.
         */
        private String contentsFileCheckSum;


    public String getContentsName() {
            return contentsName;
        }


    public String getContentsVersion() {
            return contentsVersion;
        }


    public String getContentsFileName() {
            return contentsFileName;
        }


    public String getContentFileUrl() {
            return contentFileUrl;
        }


    /**
     * Returns the value read from the local_version key. Note the lower-case l in this accessor
     * and its setter.
     */
    public String getContentlocalVersion() {
            return contentLocalVersion;
        }


    public String getContentsFileCheckSum() {
            return contentsFileCheckSum;
        }


    public void setContentsName(String contentsName) {
            this.contentsName = contentsName;
        }


    public void setContentsVersion(String contentsVersion) {
            this.contentsVersion = contentsVersion;
        }


    public void setContentsFileName(String contentsFileName) {
            this.contentsFileName = contentsFileName;
        }


    public void setContentFileUrl(String contentFileUrl) {
            this.contentFileUrl = contentFileUrl;
        }


    public void setContentlocalVersion(String contentLocalVersion) {
            this.contentLocalVersion = contentLocalVersion;
        }


    public void setContentsFileCheckSum(String contentsFileCheckSum) {
            this.contentsFileCheckSum = contentsFileCheckSum;
        }
    }

}

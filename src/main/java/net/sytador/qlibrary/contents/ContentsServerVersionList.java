/*
 * Gson model for the server's content version list: the JSON field "d" holds an array of objects
 * whose "ContentsName" and "Version" map to ContentsServerVersion entries. data stays null when
 * "d" is absent from the response.
 */
package net.sytador.qlibrary.contents;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ContentsServerVersionList {
    @SerializedName("d")
    private ArrayList<ContentsServerVersion> data;


    public ArrayList<ContentsServerVersion> getData() {
        return data;
    }

    public void setData(ArrayList<ContentsServerVersion> data) {
        this.data =  data;
    }


    public static class ContentsServerVersion {
        @SerializedName("ContentsName")
        private String contentsName;
        @SerializedName("Version")
        private String version;


        public String getContentsName() {
            return contentsName;
        }

        public String getVersion() {
            return version;
        }
    }
}

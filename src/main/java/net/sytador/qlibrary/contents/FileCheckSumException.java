/*
 * Checked exception carrying a content name, check version, downloaded checksum and server
 * checksum. The fields are filled through setters after construction, and getMessage builds its
 * text from them rather than from a constructor message; only the content name has a getter.
 */
package net.sytador.qlibrary.contents;

public class FileCheckSumException extends Exception {

    private String contentsName;
    private String checkVersion;
    private String downloadCheckSum;
    private String serverChecksum;



    public String getContentsName() {
        return contentsName;
    }

    @Override
    public String getMessage() {
        // Starts with a newline, then one "label : value" line per field; a field never set prints
        // as "null".
        String message = "";

        message += "\n";
        message += "contents name : " + contentsName + "\n";
        message += "contents check version : " + checkVersion + "\n";
        message += "contents download checksum : " + downloadCheckSum + "\n";
        message += "contents server checksum : " + serverChecksum + "\n";

        return message;
    }

    public void setCheckVersion(String checkVersion) {
        this.checkVersion = checkVersion;
    }

    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    public void setDownloadCheckSum(String downloadCheckSum) {
        this.downloadCheckSum = downloadCheckSum;
    }

    public void setServerChecksum(String serverChecksum) {
        this.serverChecksum = serverChecksum;
    }
}

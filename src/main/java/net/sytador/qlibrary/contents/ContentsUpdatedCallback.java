/*
 * Mutable holder for one content update result: the content name and gender, its current version,
 * the result type, the data file name, a class and an object, and the listener to notify. Each
 * field is set by its own setter with no checks and stays null until set; nothing here acts on the
 * values.
 */
package net.sytador.qlibrary.contents;

public class ContentsUpdatedCallback {
    private Object callbackObj;
    private Class<?> classType;
    private String contentsName;
    private String gender;
    private String currentVersion;
    private OnContentsManagerListener listener;
    private ContentsManager2.ContentsManagerResultType reusultType;
    private String contentsDataFileName;



    public Object getCallbackObj() {
        return callbackObj;
    }

    public Class<?> getClassType() {
        return classType;
    }

    public String getContentsDataFileName() {
        return contentsDataFileName;
    }

    public String getContentsName() {
        return contentsName;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getGender() {
        return gender;
    }

    public OnContentsManagerListener getListener() {
        return listener;
    }

    public ContentsManager2.ContentsManagerResultType getReusultType() {
        return reusultType;
    }



    public void setCallbackObj(Object callbackObj) {
        this.callbackObj = callbackObj;
    }

    public void setClassType(Class<?> classType) {
        this.classType = classType;
    }

    public void setContentsDataFileName(String contentsDataFileName) {
        this.contentsDataFileName = contentsDataFileName;
    }

    public void setContentsName(String contentsName) {
        this.contentsName = contentsName;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setListener(OnContentsManagerListener listener) {
        this.listener = listener;
    }

    public void setReusultType(ContentsManager2.ContentsManagerResultType reusultType) {
        this.reusultType = reusultType;
    }
}

/*
 * Callback for an upload's progress, failure message and response text.
 */
package app.session;

public interface UploadCallback {

    public void onProgressUpdate(int percentage, int byteRead);

    public void onError(String errorMsg);

    public void onSuccess(String responseText);

}

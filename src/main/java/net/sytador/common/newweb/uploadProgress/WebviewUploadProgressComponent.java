/*
 * Injection contract: the fragment's Hilt base casts its component to this type to fill its
 * members.
 */
package net.sytador.common.newweb.uploadProgress;

public interface WebviewUploadProgressComponent {

  void inject(WebviewUploadProgressFragment webviewUploadProgressFragment);
}

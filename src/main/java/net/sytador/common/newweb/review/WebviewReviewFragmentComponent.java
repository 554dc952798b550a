/*
 * Injection contract that Hilt_WebviewReviewFragment casts its generated component to and calls on
 * attach.
 */
package net.sytador.common.newweb.review;

public interface WebviewReviewFragmentComponent {
    void inject(WebviewReviewFragment fragment);
}

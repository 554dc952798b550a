/*
 * Injection entry point that Hilt_WriteReviewActivity.inject() calls after casting its component.
 */
package net.sytador.common.newweb;

public interface WriteReviewActivityComponent {
  void injectWriteReviewActivity(WriteReviewActivity writeReviewActivity);
}

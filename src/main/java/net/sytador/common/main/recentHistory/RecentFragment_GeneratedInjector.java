/*
 * Lets the fragment component inject a RecentFragment; Hilt_RecentFragment casts its component to
 * this type.
 */
package net.sytador.common.main.recentHistory;

public interface RecentFragment_GeneratedInjector {
  void injectRecentFragment(RecentFragment recentFragment);
}

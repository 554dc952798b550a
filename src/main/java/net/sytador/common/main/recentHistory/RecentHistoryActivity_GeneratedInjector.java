/*
 * Lets the activity component inject a RecentHistoryActivity; Hilt_RecentHistoryActivity's inject
 * casts its component to this type.
 */
package net.sytador.common.main.recentHistory;

public interface RecentHistoryActivity_GeneratedInjector {
  void injectRecentHistoryActivity(RecentHistoryActivity recentHistoryActivity);
}

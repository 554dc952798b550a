/*
 * Contract through which the generated component injects a SettingActivity's members.
 */
package net.sytador.common.shopping.activities;

public interface SettingActivityInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}

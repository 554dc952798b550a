package net.sytador.common.activitys;

/**
 * 개발자 모드에서 사용할 components
 */
public interface DeveloperModeActivityComponent {
    /**
     * Hilt_DeveloperModeActivity casts its generated component to this type before injecting.
     */
    void injectDeveloperModeActivity(DeveloperModeActivity instance);
}

package net.sytador.common.activitys;

/**
 * 개발자 모드 가이드 액티비티에서 사용할 수 있는 components
 */
public interface DeveloperModeGuideActivityComponent {
    /**
     * Hilt_DeveloperModeGuideActivity casts its generated component to this type before injecting.
     */
    void injectDeveloperModeGuideActivity(DeveloperModeGuideActivity instance);
}

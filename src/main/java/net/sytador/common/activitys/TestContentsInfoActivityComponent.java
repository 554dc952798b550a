package net.sytador.common.activitys;

/**
 * 컨텐츠 테스트 액티비티에서 사용할 components
 */
public interface TestContentsInfoActivityComponent {
    /**
     * Hilt_TestContentsInfoActivity casts its generated component to this type before injecting.
     */
    void injectTestContentsInfoActivity(TestContentsInfoActivity instance);
}

package net.sytador.common.activitys;

/**
 * 컨텐츠 테스트 액티비티에서 사용할 components
 */
public interface TestContentsActivityComponent {
    /**
     * The generated component is cast to this type before injecting.
     */
    void injectTestContentsActivity(TestContentsActivity instance);
}

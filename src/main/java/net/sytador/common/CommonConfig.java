package net.sytador.common;

/**
 * App-wide switches read when a screen's view model starts. skipRefreshFlag "Y" keeps a new view
 * model from loading at once (its screen calls refresh itself); anything else, or no value, loads
 * on creation. No caller in the sources sets it.
 */
public final class CommonConfig {

    private static String skipRefreshFlag;

    private CommonConfig() {
    }

    public static String getSkipRefreshFlag() {
        return skipRefreshFlag;
    }
}

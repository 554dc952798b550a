package app.ui.theme;

/**
 * Shared instances created once at class load. Every getter call returns the same object.
 */
public abstract class ThemeSpecs {
	private static final DefaultComponentSpec defaultSpec = new DefaultComponentSpec();
	private static final DelegatingItemSize extraTypography = new DelegatingItemSize(null, 1, null);

	public static final DefaultComponentSpec getDefaultSpec() {
		return defaultSpec;
	}

	public static final DelegatingItemSize getExtraTypography() {
		return extraTypography;
	}
}

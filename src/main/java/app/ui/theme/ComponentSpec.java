package app.ui.theme;

import androidx.compose.ui.unit.Dp;

// 컴포넌트 스펙; 기본값은 Defaults 에서 제공
	public interface ComponentSpec {
		float getStrokeWidth();

		ListDimens getIconSize();

		Spacing getBorderSpec();

		SearchDimens getColorSpec();

		Spacing2 getSpacing();

		float getMinHeight();

		DividerDimens getRippleSpec();

		Elevation getElevation();

		HeaderDimens getTextSpec();

		CardDimens getStateLayerSpec();

		float getOutlineWidth();

		float getIconPadding();

		PagePadding getContentPadding();

		Dimensions getShapeSpec();

		float getPaddingSmall();

		/**
		 * Implementations delegate to these defaults. No default reads $this, so results never
		 * depend on the implementing object.
		 */
		abstract class Defaults {
			/**
			 * This returns a shared singleton. The other object-valued defaults return a fresh
			 * instance on every call.
			 */
			public static Elevation getElevationSpec(ComponentSpec $this) {
				return Elevation.instance;
			}

			public static ListDimens getIconSize(ComponentSpec $this) {
				return new ListDimens();
			}

			public static PagePadding getContentPadding(ComponentSpec $this) {
				return new PagePadding();
			}

			/**
			 * Icon padding, small padding and outline width all default to 2 dp. Stroke width is 1
			 * dp and minimum height is 24 dp.
			 */
			public static float getIconPadding(ComponentSpec $this) {
				return Dp.constructor_impl(2.0f);
			}

			public static DividerDimens getRippleSpec(ComponentSpec $this) {
				return new DividerDimens();
			}

			public static Spacing2 getSpacing(ComponentSpec $this) {
				return new Spacing2();
			}

			public static Dimensions getShapeSpec(ComponentSpec $this) {
				return new Dimensions();
			}

			public static HeaderDimens getTextSpec(ComponentSpec $this) {
				return new HeaderDimens();
			}

			public static float getPaddingSmall(ComponentSpec $this) {
				return Dp.constructor_impl(2.0f);
			}

			public static float getStrokeWidth(ComponentSpec $this) {
				return Dp.constructor_impl(1.0f);
			}

			public static CardDimens getStateLayerSpec(ComponentSpec $this) {
				return new CardDimens();
			}

			public static float getMinHeight(ComponentSpec $this) {
				return Dp.constructor_impl(24.0f);
			}

			public static SearchDimens getColorSpec(ComponentSpec $this) {
				return new SearchDimens();
			}

			public static float getOutlineWidth(ComponentSpec $this) {
				return Dp.constructor_impl(2.0f);
			}

			public static Spacing getBorderSpec(ComponentSpec $this) {
				return new Spacing();
			}
		}
	}

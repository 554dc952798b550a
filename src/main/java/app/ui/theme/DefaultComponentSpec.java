package app.ui.theme;

/**
 * Every value comes from ComponentSpec.Defaults. Most getters build a new object on each call.
 * getElevation returns the shared Elevation.instance, so callers should not rely on object
 * identity or keep per-call state.
 */
public final class DefaultComponentSpec implements ComponentSpec {
    @Override
    public float getMinHeight() {
        return ComponentSpec.Defaults.getMinHeight(this);
    }

    @Override
    public Spacing getBorderSpec() {
        return ComponentSpec.Defaults.getBorderSpec(this);
    }

    @Override
    public Elevation getElevation() {
        return ComponentSpec.Defaults.getElevationSpec(this);
    }

    @Override
    public float getOutlineWidth() {
        return ComponentSpec.Defaults.getOutlineWidth(this);
    }

    @Override
    public float getStrokeWidth() {
        return ComponentSpec.Defaults.getStrokeWidth(this);
    }

    @Override
    public ListDimens getIconSize() {
        return ComponentSpec.Defaults.getIconSize(this);
    }

    @Override
    public SearchDimens getColorSpec() {
        return ComponentSpec.Defaults.getColorSpec(this);
    }

    @Override
    public Spacing2 getSpacing() {
        return ComponentSpec.Defaults.getSpacing(this);
    }

    @Override
    public DividerDimens getRippleSpec() {
        return ComponentSpec.Defaults.getRippleSpec(this);
    }

    @Override
    public HeaderDimens getTextSpec() {
        return ComponentSpec.Defaults.getTextSpec(this);
    }

    @Override
    public CardDimens getStateLayerSpec() {
        return ComponentSpec.Defaults.getStateLayerSpec(this);
    }

    @Override
    public float getIconPadding() {
        return ComponentSpec.Defaults.getIconPadding(this);
    }

    @Override
    public PagePadding getContentPadding() {
        return ComponentSpec.Defaults.getContentPadding(this);
    }

    @Override
    public float getPaddingSmall() {
        return ComponentSpec.Defaults.getPaddingSmall(this);
    }

    @Override
    public Dimensions getShapeSpec() {
        return ComponentSpec.Defaults.getShapeSpec(this);
    }
}

package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import net.sytador.common.R;

/**
 * The app's layout-to-binding table, which DataBindingUtil reads (the data binding compiler writes
 * this class into each app). Each layout with a binding class is one line of the static block:
 * {@code add("name", R.layout.name, "app.databinding.NameBinding")}; the view to bind must carry
 * the tag {@code layout/name_0}, as the layout's root (or an include's root) does. The binding
 * class is named by its full name and made through its (DataBindingComponent, View) constructor,
 * or (DataBindingComponent, View[]) for a layout whose root is a merge.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<Entry> BY_ID = new SparseArray<>();
    private static final Map<String, Entry> BY_TAG = new HashMap<>();

    static {
        // The main screen and its includes.
        add("activity_shopping_main", R.layout.activity_shopping_main, "app.databinding.FilterPanelBinding");
        add("layout_guest_banner", R.layout.layout_guest_banner, "app.databinding.ShopButtonsBinding");
        add("view_category_text_popup", R.layout.view_category_text_popup, "app.databinding.TagModuleBinding");
        add("view_category_text_icon_item", R.layout.view_category_text_icon_item, "app.databinding.CategoryTextIconBindingImpl");
        add("filter_list", R.layout.filter_list, "app.databinding.FilterListLayoutBinding");
        add("filter_list_header", R.layout.filter_list_header, "app.databinding.RelativeItemBinding3");
        // The move main screen.
        add("activity_move_main", R.layout.activity_move_main, "app.databinding.MoveMainActivityBinding");
        // The gate web screen.
        add("web_container", R.layout.web_container, "app.databinding.WebContainerBindingImpl");
        // The guest sign-in banners of the coupon layer.
        add("icon_text_buttons", R.layout.icon_text_buttons, "app.databinding.IconTextButtonsBindingImpl");
        add("section_icon_text_buttons", R.layout.section_icon_text_buttons, "app.databinding.IconTextButtonsBindingImpl");
    }

    private static final class Entry {
        final String name;
        final int layoutId;
        final String bindingClass;
        Constructor<?> constructor;

        Entry(String name, int layoutId, String bindingClass) {
            this.name = name;
            this.layoutId = layoutId;
            this.bindingClass = bindingClass;
        }
    }

    static void add(String name, int layoutId, String bindingClass) {
        Entry entry = new Entry(name, layoutId, bindingClass);
        BY_ID.put(layoutId, entry);
        BY_TAG.put("layout/" + name + "_0", entry);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Entry entry = BY_ID.get(layoutId);
        if (entry == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + entry.name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + entry.name + " is invalid. Received: " + tag);
        }
        return create(entry, View.class, component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        Entry entry = BY_ID.get(layoutId);
        if (entry == null) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return create(entry, View[].class, component, views);
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Entry entry = BY_TAG.get(tag);
        return entry == null ? 0 : entry.layoutId;
    }

    /**
     * The variable's name for a BR id: the first name that app.BR gives the id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        for (Field field : app.BR.class.getFields()) {
            try {
                if (field.getType() == int.class && field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
                // public static fields only
            }
        }
        return null;
    }

    private static ViewDataBinding create(Entry entry, Class<?> rootType, DataBindingComponent component, Object root) {
        try {
            Constructor<?> constructor = entry.constructor;
            if (constructor == null || constructor.getParameterTypes()[1] != rootType) {
                constructor = Class.forName(entry.bindingClass)
                        .getConstructor(DataBindingComponent.class, rootType);
                entry.constructor = constructor;
            }
            return (ViewDataBinding) constructor.newInstance(component, root);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Cannot bind " + entry.name + " with " + entry.bindingClass, cause);
        }
    }
}

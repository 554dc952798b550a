package net.sytador.common.newweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Proxy;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 7's done-criterion: an activity of the build starts on the app's resources, with the app
 * theme that the manifest names. WriteReviewActivity is a Hilt activity; this build runs no Hilt
 * code generator and the app's own Application is not in the build yet, so the test application
 * hands Hilt the graph its generated code would for this activity, which has no injected members.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WriteReviewActivityThemeTest.HiltGraphApplication.class)
public class WriteReviewActivityThemeTest {

    /** Hilt's singleton and retained components in one object, the activity's in another. */
    public static class HiltGraphApplication extends Application implements GeneratedComponentManager<Object> {
        private final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();
        private Object retained;
        private Object activity;

        @Override
        public Object generatedComponent() {
            if (retained == null) {
                try {
                    String managers = "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$";
                    retained = component(Class.forName(managers + "ActivityRetainedComponentBuilderEntryPoint"),
                        Class.forName(managers + "ActivityRetainedLifecycleEntryPoint"),
                        ActivityRetainedComponentBuilder.class, ActivityRetainedComponent.class,
                        ActivityComponentManager.ActivityComponentBuilderEntryPoint.class);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                activity = component(ActivityComponentBuilder.class, ActivityComponent.class,
                    WriteReviewActivityComponent.class);
            }
            return retained;
        }

        /** Builders and entry points return whichever component is of their type. */
        private Object component(Class<?>... types) {
            Class<?>[] all = new Class<?>[types.length + 1];
            all[0] = GeneratedComponent.class;
            System.arraycopy(types, 0, all, 1, types.length);
            return Proxy.newProxyInstance(getClassLoader(), all, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (method.getName().equals("equals")) return proxy == args[0];
                if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                if (type == String.class) return "hilt graph";
                for (Object candidate : new Object[] {proxy, retained, activity, retainedLifecycle}) {
                    if (type.isInstance(candidate)) return candidate;
                }
                return null; // injectWriteReviewActivity: nothing to inject
            });
        }
    }

    @Test
    public void startsWithAppThemeAndItsLayout() {
        Activity activity = Robolectric.buildActivity(WriteReviewActivity.class).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
        TypedValue primary = new TypedValue();
        assertTrue(activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), primary.data);
        EditText review = activity.findViewById(R.id.reviewEditText);
        assertTrue(review.isShown());
    }
}

package net.sytador.common.newweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.appcontext.ApplicationProvider;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import net.sytador.common.DaggerAppComponent;
import net.sytador.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An activity of the build starts on the app's resources, with the app
 * theme that the manifest names. WriteReviewActivity is a Hilt activity; the app's own Application is
 * not in the build yet, so the test application builds the app's object graph (DaggerAppComponent)
 * the way HiltBaseApplication does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WriteReviewActivityThemeTest.GraphApplication.class)
public class WriteReviewActivityThemeTest {

    public static class GraphApplication extends Application implements GeneratedComponentManager<Object> {
        private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerAppComponent.builder().applicationProvider(new ApplicationProvider(this)).build());

        @Override
        public Object generatedComponent() {
            return componentManager.generatedComponent();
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

package net.sytador.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import static org.junit.Assert.assertTrue;

/**
 * Every activity the manifest declares and the build holds, whose class stands on a Hilt base, is
 * injected by the object graph (DaggerAppComponent) when it is created: its Hilt base finds the
 * injector it casts the activity component to, and every @Inject field of the activity and its
 * superclasses, and of each fragment it has added by then, is set. Errors of the screens themselves
 * (layouts, data) are not this test's.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInjectionTest {

    @Before
    public void pointServersHere() throws Exception {
        String local = ShopServer.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("currentTestWeb", local)
                .putString("currentTestApi", local + "/api")
                .putString("currentTestMemberUrl", local)
                .commit();
    }

    @After
    public void stopServer() {
        ShopServer.stop();
    }

    @Test
    public void eachManifestActivityIsInjected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        int injected = 0;
        for (ActivityInfo info : declared) {
            Class<?> type;
            try {
                type = Class.forName(info.name);
            } catch (ClassNotFoundException outOfTheBuild) {
                continue;
            }
            if (!onHiltBase(type)) continue;
            injected++;
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(type.asSubclass(Activity.class));
            try {
                controller.create();
            } catch (Throwable t) {
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof ClassCastException && String.valueOf(c.getMessage()).contains("DaggerAppComponent")) {
                        failures.add(info.name + ": " + c.getMessage());
                    }
                }
            }
            uninjected(info.name, controller.get(), Activity.class, failures);
            if (controller.get() instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments()) {
                    uninjected(info.name + " > " + fragment.getClass().getName(), fragment, Fragment.class, failures);
                }
            }
        }
        assertTrue("no injected activity in the manifest", injected > 0);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Screens whose layouts hold a view injected through its Hilt base (the move header, a HeaderView
     * whose badge counts its subclass's injector sets) or a binding the mapper must name: each opens.
     */
    @Test
    public void screensWithInjectedViewsOpen() {
        Robolectric.buildActivity(net.sytador.common.shopping.move.module.MoveModuleActivity.class).setup();
        Robolectric.buildActivity(net.sytador.common.main.recentHistory.RecentHistoryActivity.class).setup();
        Robolectric.buildActivity(net.sytador.common.activitys.DeveloperLocalContentsActivity.class).setup();
        Robolectric.buildActivity(net.sytador.common.activitys.FullScreenPlayerActivity.class).setup();
    }

    /** Adds each @Inject field of the object (its class up to top, excluded) that holds nothing. */
    private static void uninjected(String name, Object object, Class<?> top, List<String> failures) throws Exception {
        for (Class<?> c = object.getClass(); c != null && c != top; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) continue;
                field.setAccessible(true);
                if (field.get(object) == null) {
                    failures.add(name + ": " + c.getSimpleName() + "." + field.getName() + " not injected");
                }
            }
        }
    }

    private static boolean onHiltBase(Class<?> type) {
        for (Class<?> c = type.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().startsWith("Hilt_")) return true;
        }
        return false;
    }
}

package components;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.h;

import app.util2.ImageHolder;

import t5.a_2;

public abstract class ActivityRetainedBase implements a_2.a_3, ActivityRetainedComponentManager.b_2, h.a_2, z5.a_2, AppInjector, ImageHolder {
}

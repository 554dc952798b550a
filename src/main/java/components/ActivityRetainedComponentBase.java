package components;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.a_2;

import s5.b_2;

public abstract class ActivityRetainedComponentBase implements b_2, a_2.a_3, ActivityRetainedComponentManager.c_2, z5.a_2 {
}

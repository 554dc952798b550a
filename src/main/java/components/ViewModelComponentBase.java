package components;

import aa.ViewModelComponentHolder;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ServiceComponent, GeneratedComponent, ViewModelComponentHolder {
}

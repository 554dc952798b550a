package components;

import aa.ViewModelComponentHolder;

import s5.d_2;

import preconditions.a_2;

public abstract class ViewModelComponentBase implements d_2, a_2, ViewModelComponentHolder {
}

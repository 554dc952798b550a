package components;

import s5.f_2;

import w5.c_2;

import preconditions.a_2;

public abstract class ServiceComponentBase implements f_2, c_2.c_3, a_2 {
}

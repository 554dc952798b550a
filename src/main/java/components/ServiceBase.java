package components;

import preconditions.a_2;

public abstract class ServiceBase implements s5.g_2, a_2 {
}

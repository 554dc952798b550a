package app.reflection

import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType as reflectJavaType

/** kotlin-reflect's Java type of this type (the declared generic type where it has one). */
val KType.javaType: Type
    get() = this.reflectJavaType

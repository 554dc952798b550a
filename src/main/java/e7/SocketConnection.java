/*
 * Kotlin reflection SourceElement extended with one accessor, connection(), that returns a
 * JavaElement.
 */
package e7;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface SocketConnection extends SourceElement {

    JavaElement connection();
}

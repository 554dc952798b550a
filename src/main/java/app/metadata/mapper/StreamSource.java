package app.metadata.mapper;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Opens an InputStream for the content named by a fully qualified name.
 */
public interface StreamSource {

    InputStream openStream(FqName fqName);
}

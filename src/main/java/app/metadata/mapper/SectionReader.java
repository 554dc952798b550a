/*
 * Declares loaders that read Kotlin metadata protobuf messages, usually within a ProtoContainer,
 * and return untyped lists. Some need only a message and a NameResolver, one works from a class
 * container alone, and two return Object.
 */
package app.metadata.mapper;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface SectionReader {

    /**
     * Takes a container, a message and a callable kind. The raw List carries no element type, so
     * callers must cast each element.
     */
    List loadSections(ProtoContainer viewModelStoreOwner, MessageLite query, AnnotatedCallableKind logger);

    /**
     * Headers and items need only a type message and a NameResolver for names, with no container.
     */
    List loadHeaders(ProtoBuf.Type messageLite, NameResolver itemCallback);

    /**
     * Same inputs as loadSections, plus an int and a ValueParameter.
     */
    List loadSectionsPage(ProtoContainer viewModelStoreOwner, MessageLite query, AnnotatedCallableKind logger, int i, ProtoBuf.ValueParameter itemModule);

    List loadItems(ProtoBuf.TypeParameter messageLite, NameResolver itemCallback);

    List loadSummaries(ProtoContainer viewModelStoreOwner, MessageLite query, AnnotatedCallableKind logger);

    List loadBanners(ProtoContainer viewModelStoreOwner, ProtoBuf.Property messageData);

    /**
     * The Async variants return Object, not List; the KotlinType argument decides nothing visible in
     * this interface.
     */
    Object loadBannersAsync(ProtoContainer viewModelStoreOwner, ProtoBuf.Property messageData, KotlinType typeBase);

    /**
     * Works from a class container alone, with no message argument.
     */
    List parseSection(ProtoContainer.Class node);

    Object loadSectionsAsync(ProtoContainer viewModelStoreOwner, ProtoBuf.Property messageData, KotlinType typeBase);

    /**
     * Reads from an enum entry message within its container.
     */
    List loadLinks(ProtoContainer viewModelStoreOwner, ProtoBuf.EnumEntry messageLink);

    List loadLists(ProtoContainer viewModelStoreOwner, ProtoBuf.Property messageData);
}

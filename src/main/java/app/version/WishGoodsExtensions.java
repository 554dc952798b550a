/*
 * Defines twelve protobuf extension fields on message types of Kotlin's metadata ProtoBuf schema
 * and registers them in an ExtensionRegistryLite. Ten attach repeated Annotation messages to
 * classes, constructors, functions, properties, enum entries, value parameters, types and type
 * parameters. The other two are singular: an int32 on Package and an Annotation.Argument.Value on
 * Property. registerAllExtensions must be called on a registry before that registry is used to
 * parse these messages, or the extension fields will not be recognized.
 */
package app.version;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public abstract class WishGoodsExtensions {

    /**
     * Singular int32 extension of Package at field number 151; reading it from a message where it
     * is absent gives the default 0.
     */
    public static final GeneratedMessageLite.GeneratedExtension countExt = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);

    /**
     * Repeated, non-packed list of Annotation messages on Class at field number 150. The enum map
     * argument is null because the element type is a message, not an enum.
     */
    public static final GeneratedMessageLite.GeneratedExtension rootExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Field number 150 is reused on Constructor and on the types below without a clash, because an
     * extension is identified by its containing type together with its number.
     */
    public static final GeneratedMessageLite.GeneratedExtension dataExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension itemExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Property carries four extensions, at numbers 150, 151, 152 and 153, and these numbers must
     * stay distinct within that one type.
     */
    public static final GeneratedMessageLite.GeneratedExtension metaExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension metaTagExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension metaFlagExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Singular message extension on Property at field number 151. When the field is absent, its
     * value is the Annotation.Argument.Value default instance.
     */
    public static final GeneratedMessageLite.GeneratedExtension groupMapExt = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);

    public static final GeneratedMessageLite.GeneratedExtension linkExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension trackExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension stateExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    public static final GeneratedMessageLite.GeneratedExtension optionsExt = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

    /**
     * Each add records an extension under its containing type and field number. An extension left
     * out here would not be recognized in messages parsed with this registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(countExt);
        registry.add(rootExt);
        registry.add(dataExt);
        registry.add(itemExt);
        registry.add(metaExt);
        registry.add(metaTagExt);
        registry.add(metaFlagExt);
        registry.add(groupMapExt);
        registry.add(linkExt);
        registry.add(trackExt);
        registry.add(stateExt);
        registry.add(optionsExt);
    }
}

package builtins;

import java.util.List;

import metadata.ProtoAnnotation;
import metadata.ProtoClass;
import metadata.ProtoConstructor;
import metadata.ProtoEnumEntry;
import metadata.ProtoFunction;
import metadata.ProtoPackage;
import metadata.ProtoProperty;
import metadata.ProtoType;
import metadata.ProtoTypeParameter;
import metadata.ProtoValueParameter;

import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.WireFormat;

public final class MetadataExtensions {
    /**
     * The enclosing type plus field number identify an extension, so 150 and 151 can repeat across
     * the different extended messages. An unset value reads as 0, and no enum map is needed.
     */
    public static final GeneratedMessageLite.GeneratedExtension<ProtoPackage, Integer> packageFqName =
            GeneratedMessageLite.newSingularGeneratedExtension(ProtoPackage.getDefaultInstance(), 0, null, null, 151,
                    WireFormat.FieldType.INT32, Integer.class);
    public static final GeneratedMessageLite.GeneratedExtension<ProtoClass, List<ProtoAnnotation>> classAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoConstructor, List<ProtoAnnotation>> constructorAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoFunction, List<ProtoAnnotation>> functionAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertyAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertyGetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, List<ProtoAnnotation>> propertySetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoProperty, ProtoAnnotation.Argument.Value> compileTimeValue;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoEnumEntry, List<ProtoAnnotation>> enumEntryAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoValueParameter, List<ProtoAnnotation>> parameterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoType, List<ProtoAnnotation>> typeAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoTypeParameter, List<ProtoAnnotation>> typeParameterAnnotation;

    static {
        ProtoClass classDefault = ProtoClass.getDefaultInstance();
        ProtoAnnotation annotationDefault = ProtoAnnotation.getDefaultInstance();
        WireFormat.FieldType messageType = WireFormat.FieldType.MESSAGE;
        classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(classDefault, annotationDefault, null, 150,
                messageType, false, ProtoAnnotation.class);
        constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoConstructor.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
        functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoFunction.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
        // The four ProtoProperty extensions share one containing type, so their numbers 150, 151,
        // 152 and 153 must stay distinct.
        propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
        propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 152, messageType, false, ProtoAnnotation.class);
        propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 153, messageType, false, ProtoAnnotation.class);
        // A singular message extension. When it is not set, reads return the default Value
        // instance.
        compileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(ProtoProperty.getDefaultInstance(),
                ProtoAnnotation.Argument.Value.getDefaultInstance(), ProtoAnnotation.Argument.Value.getDefaultInstance(),
                null, 151, messageType, ProtoAnnotation.Argument.Value.class);
        enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoEnumEntry.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
        parameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoValueParameter.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoType.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoTypeParameter.getDefaultInstance(),
                ProtoAnnotation.getDefaultInstance(), null, 150, messageType, false, ProtoAnnotation.class);
    }

    /**
     * The registry must hold these before parsing. Otherwise the protobuf runtime keeps the fields
     * only as unknown fields, and the typed getters report them as absent.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(packageFqName);
        registry.add(classAnnotation);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(compileTimeValue);
        registry.add(enumEntryAnnotation);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }
}

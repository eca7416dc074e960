/*
 * Declares the extensions that attach rule data to scope messages for files, messages, enums, enum
 * values, fields, oneofs, services, methods and extension ranges. Each extension is built once as
 * a static constant from the extended scope's default instance, a number, a wire kind and a Java
 * class. Most carry a list of Rule messages, while two carry a single value. registerAllExtensions
 * passes all twelve constants to an ExtensionCatalog, so that catalog can know them when it is
 * used later.
 */
package o;

import java.util.List;

public final class RuleExtensions {
    /**
     * The only Integer extension: 0 is passed as its default value, which should be the result
     * when a FileScope does not carry it.
     */
    public static final ProtoMessage.Extension<RuleProto.FileScope, Integer> fileLevel = ProtoMessage.newSingularExtension(RuleProto.FileScope.getDefaultInstance(), 0, null, null, 151, WireEncoding.FieldKind.INT32, Integer.class);
    /**
     * The repeated extensions reuse 150 across different scope types, because an extension number
     * only has to be unique within the one type it extends.
     */
    public static final ProtoMessage.Extension<RuleProto.MessageScope, List<RuleProto.Rule>> messageRules = ProtoMessage.newRepeatedExtension(RuleProto.MessageScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.EnumScope, List<RuleProto.Rule>> enumRules = ProtoMessage.newRepeatedExtension(RuleProto.EnumScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.EnumValueScope, List<RuleProto.Rule>> enumValueRules = ProtoMessage.newRepeatedExtension(RuleProto.EnumValueScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.FieldScope, List<RuleProto.Rule>> fieldRules = ProtoMessage.newRepeatedExtension(RuleProto.FieldScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    /**
     * FieldScope is extended four times, with the numbers 150, 151, 152 and 153, so reusing any of
     * these for another FieldScope extension would collide with an existing one.
     */
    public static final ProtoMessage.Extension<RuleProto.FieldScope, List<RuleProto.Rule>> secondaryFieldRules = ProtoMessage.newRepeatedExtension(RuleProto.FieldScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 152, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.FieldScope, List<RuleProto.Rule>> tertiaryFieldRules = ProtoMessage.newRepeatedExtension(RuleProto.FieldScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 153, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    /**
     * Singular message extension whose default is the Setting default instance, so reading it on a
     * FieldScope without it set should give that empty Setting rather than null.
     */
    public static final ProtoMessage.Extension<RuleProto.FieldScope, RuleProto.Rule.Detail.Setting> fieldSetting = ProtoMessage.newSingularExtension(RuleProto.FieldScope.getDefaultInstance(), RuleProto.Rule.Detail.Setting.getDefaultInstance(), RuleProto.Rule.Detail.Setting.getDefaultInstance(), null, 151, WireEncoding.FieldKind.MESSAGE, RuleProto.Rule.Detail.Setting.class);
    public static final ProtoMessage.Extension<RuleProto.OneofScope, List<RuleProto.Rule>> oneofRules = ProtoMessage.newRepeatedExtension(RuleProto.OneofScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.ServiceScope, List<RuleProto.Rule>> serviceRules = ProtoMessage.newRepeatedExtension(RuleProto.ServiceScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.MethodScope, List<RuleProto.Rule>> methodRules = ProtoMessage.newRepeatedExtension(RuleProto.MethodScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);
    public static final ProtoMessage.Extension<RuleProto.ExtensionRangeScope, List<RuleProto.Rule>> extensionRangeRules = ProtoMessage.newRepeatedExtension(RuleProto.ExtensionRangeScope.getDefaultInstance(), RuleProto.Rule.getDefaultInstance(), null, 150, WireEncoding.FieldKind.MESSAGE, false, RuleProto.Rule.class);

    // Registers every extension declared above.
    public static void registerAllExtensions(ExtensionCatalog builder) {
        // Each constant is registered exactly once; leaving one out would keep that extension
        // unknown to the catalog.
        builder.register(fileLevel);
        builder.register(messageRules);
        builder.register(enumRules);
        builder.register(enumValueRules);
        builder.register(fieldRules);
        builder.register(secondaryFieldRules);
        builder.register(tertiaryFieldRules);
        builder.register(fieldSetting);
        builder.register(oneofRules);
        builder.register(serviceRules);
        builder.register(methodRules);
        builder.register(extensionRangeRules);
    }
}

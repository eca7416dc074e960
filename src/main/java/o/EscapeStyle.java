package o;

public enum EscapeStyle {
    PLAIN {
        @Override
        public String escape(String str) {
            Intrinsics.checkNotNullParameter(str, "string");
            return str;
        }
    },
    HTML {
        @Override
        public String escape(String str) {
            Intrinsics.checkNotNullParameter(str, "string");
            // Case-sensitive replacement of < and then >. For example, "a<b>" becomes
            // "a&lt;b&gt;".
            return StringsKt.replace$default(StringsKt.replace$default(str, "<", "&lt;", false, 4, (Object) null), ">", "&gt;", false, 4, (Object) null);
        }
    };

    public abstract String escape(String str);
}

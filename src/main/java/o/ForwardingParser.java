/*
 * Adapts a plain Parser to CoreParser by forwarding each call to a wrapped delegate. The static
 * wrap chooses the lightest result: a ParserBridge is unwrapped, an object already implementing
 * CoreParser is returned as is, null stays null, and only other parsers get a new wrapper.
 */
package o;

class ForwardingParser implements CoreParser, Parser {
    private final Parser delegate;

    static CoreParser wrap(Parser parser) {
        // Tested first, so a bridge yields its inner parser instead of a second layer of wrapping.
        if (parser instanceof ParserBridge) {
            return ((ParserBridge) parser).unwrap();
        }
        return parser instanceof CoreParser ? (CoreParser) parser : parser == null ? null : new o.ForwardingParser(parser);
    }

    private ForwardingParser(Parser parser) {
        this.delegate = parser;
    }

    @Override
    public int estimateParsedLength() {
        return this.delegate.estimateParsedLength();
    }

    @Override
    public int parseInto(ParseState state, CharSequence charSequence, int i) {
        return this.delegate.parseInto(state, charSequence, i);
    }

    @Override
    public int parseString(ParseState state, String str, int i) {
        // A String is a CharSequence, so parseString reuses the delegate's parseInto.
        return this.delegate.parseInto(state, str, i);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof o.ForwardingParser)) {
            return false;
        }
        // Two wrappers are equal when their delegates are equal, even if they are different
        // wrapper objects.
        return this.delegate.equals(((o.ForwardingParser) obj).delegate);
    }
}

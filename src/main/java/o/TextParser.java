/*
 * Parser contract: estimate a length, then parse text into a bucket.
 */
package o;

interface TextParser {
    int estimateParsedLength();

    int parseInto(ParseBucket types, CharSequence charSequence, int i);
}

/*
 * Contract for producing a MessageType from an InputStream, a MessageSource or MessageData, each
 * paired with a ParseContext. Malformed input is reported through InvalidProtocolBufferException.
 */
package o;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType>
{
    MessageType parseDelimitedFrom(final InputStream input, final ParseContext context) throws InvalidProtocolBufferException;
    
    MessageType parseFrom(final MessageSource source, final ParseContext context) throws InvalidProtocolBufferException;
    
    MessageType parseFrom(final MessageData data, final ParseContext context) throws InvalidProtocolBufferException;
    
    MessageType parseFrom(final InputStream input, final ParseContext context) throws InvalidProtocolBufferException;
}

/*
 * Wraps one string key for a class member and compares and hashes instances by that string alone,
 * so two instances built from the same text are equal. The nested Companion is the only way to
 * build instances. create looks up a name and a descriptor in a StringTable and passes them to
 * fromDescriptor. fromSignature sends methods to fromDescriptor and fields to fromNameAndDesc.
 * withIndex adds a position to an existing key.
 */
package o;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberSignature
{
  public static final Companion Companion = new Companion(null);
  /**
   * The whole identity of the instance; equals, hashCode and toString all read only this value.
   */
  private final String signature;
  
  private MemberSignature(String signature)
  {
    this.signature = signature;
  }
  
  public final String getSignature()
  {
    return signature;
  }
  
  // The marker parameter keeps this constructor apart from the private one.
  public MemberSignature(String signature, DefaultConstructorMarker marker)
  {
    this(signature);
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (this == object) {
      return true;
    }
    if (!(object instanceof MemberSignature)) {
      return false;
    }
    MemberSignature other = (MemberSignature)object;
    return RuntimeChecks.areEqual(this.signature, other.signature);
  }
  
  @Override
  public int hashCode()
  {
    return signature.hashCode();
  }
  
  @Override
  public String toString()
  {
    return "MemberSignature(signature=" + signature + ")";
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    public final MemberSignature create(StringTable nameResolver, SignatureProto.MethodSignature signature)
    {
      RuntimeChecks.checkParameterNotNull(nameResolver, "nameResolver");
      RuntimeChecks.checkParameterNotNull(signature, "signature");
      // The proto holds table indexes rather than text, so both the name and the descriptor are
      // resolved through nameResolver before the key is built.
      return fromDescriptor(nameResolver.getString(signature.getName()), nameResolver.getString(signature.getDesc()));
    }
    
    public final MemberSignature fromDescriptor(String name, String desc)
    {
      RuntimeChecks.checkParameterNotNull(name, "name");
      RuntimeChecks.checkParameterNotNull(desc, "desc");
      return new MemberSignature(RuntimeChecks.concat(name, desc), null);
    }
    
    public final MemberSignature fromNameAndDesc(String name, String desc)
    {
      RuntimeChecks.checkParameterNotNull(name, "name");
      RuntimeChecks.checkParameterNotNull(desc, "desc");
      // Field keys put a '#' between name and descriptor, so fromNameAndDesc("count", "I") gives
      // "count#I".
      return new MemberSignature(name + "#" + desc, null);
    }
    
    public final MemberSignature fromSignature(MemberDescriptor signature)
    {
      RuntimeChecks.checkParameterNotNull(signature, "signature");
      MemberSignature result;
      // Only the Method and Field cases are handled; any other MemberDescriptor ends in
      // NoWhenBranchMatchedException.
      if ((signature instanceof MemberDescriptor.Method)) {
        result = fromDescriptor(signature.getName(), signature.getDesc());
      } else if ((signature instanceof MemberDescriptor.Field)) {
        result = fromNameAndDesc(signature.getName(), signature.getDesc());
      } else {
        throw new NoWhenBranchMatchedException();
      }
      return result;
    }
    
    public final MemberSignature withIndex(MemberSignature signature, int index)
    {
      RuntimeChecks.checkParameterNotNull(signature, "signature");
      // Adds '@' and the index to an existing key, so "count#I" with index 2 becomes "count#I@2".
      // Repeated calls keep adding suffixes.
      return new MemberSignature(signature.getSignature() + "@" + index, null);
    }
  }
}

package o;

/** kotlin-reflect's ClassData under the name its copies here use; nothing reads a member of it. */
public interface recreate {
}

/*
 * Declares what a class descriptor exposes: arity, default type, original descriptor, substitutor,
 * the companion, inline and value flags, and a substitute method. Helpers.check always returns
 * false after passing its argument to GuidelineReference.getActivityToken.
 */
package o;

import java.util.Collection;

public interface ClassDescriptor extends setLastHorizontalStyle, Helper {
    int getArity();

    putBinder getDefaultType();

    ClassDescriptor getOriginal();

    @Override
    Collection<ClassDescriptor> onPostMessage();

    addMaxWrap getSubstitutor();

    boolean isCompanionObject();

    boolean isInline();

    boolean isValue();

    ClassDescriptor substitute(addMaxWrap typeSubstitutor, resolveGravity modality, int i);

    public static final class Helpers {
        public static boolean check(ClassDescriptor this_) {
            GuidelineReference.getActivityToken(this_, "this");
            return false;
        }
    }
}

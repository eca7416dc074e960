/*
 * Value object identifying a method at a source line. Objects compare by all four fields and print
 * as a readable location.
 */
package o;

public final class MethodSignature
{
    final int line;
    final String declaringClass;
    final String methodName;
    final String signature;
    
    public MethodSignature(final int line, final String declaringClass, final String methodName, final String signature) {
        this.line = line;
        this.declaringClass = declaringClass;
        this.methodName = methodName;
        this.signature = signature;
    }
    
    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof MethodSignature)) {
                return false;
            }
            final MethodSignature methodSignature = (MethodSignature)o;
            if (this.line != methodSignature.line || !this.declaringClass.equals(methodSignature.declaringClass) || !this.methodName.equals(methodSignature.methodName) || !this.signature.equals(methodSignature.signature)) {
                result = false;
            }
        }
        return result;
    }
    
    /**
     * Equal objects hash alike because all four fields feed the result: the line is added to the
     * product of the three string hashes.
     */
    @Override
    public int hashCode() {
        return this.line + this.declaringClass.hashCode() * this.methodName.hashCode() * this.signature.hashCode();
    }
    
    @Override
    public String toString() {
        return this.declaringClass + '.' + this.methodName + this.signature + " (" + this.line + ')';
    }
}

/*
 * Base for ASM class visitors that pass each event on to an optional delegate, so subclasses
 * override only the events they change. Each method forwards to the delegate when one is set and
 * otherwise does nothing, returning null where a child visitor is expected. The api level is fixed
 * at construction and gates visitTypeAnnotation.
 */
package o;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.TypePath;

public abstract class ForwardingVisitor {
    /**
     * Holds one of the two accepted API levels; it is read by visitTypeAnnotation.
     */
    protected final int api;
    /**
     * May be null, in which case events are dropped; it is not final, so a subclass can replace it
     * after construction.
     */
    protected ForwardingVisitor delegate;

    public ForwardingVisitor(final int n) {
        this(n, null);
    }

    public ForwardingVisitor(final int api, final ForwardingVisitor delegate) {
        // Only 262144 and 327680 are accepted; any other value throws IllegalArgumentException.
        if (api == 262144 || api == 327680) {
            this.api = api;
            this.delegate = delegate;
            return;
        }
        throw new IllegalArgumentException();
    }

    public AnnotationVisitor visitTypeAnnotation(final int n, final TypePath p2, final String p3, final boolean p4) {
        // Type annotations need the higher level 327680; a visitor built with 262144 throws here
        // even when it has no delegate.
        if (this.api < 327680) {
            throw new RuntimeException();
        } else if (this.delegate != null) {
            return this.delegate.visitTypeAnnotation(n, p2, p3, p4);
        } else {
            return null;
        }
    }

    public void visit(final int n, final int n2, final String s, final String s2, final String s3, final String[] array) {
        if (this.delegate != null) {
            this.delegate.visit(n, n2, s, s2, s3, array);
        }
    }

    public AnnotationVisitor visitAnnotation(final String s, final boolean b) {
        if (this.delegate != null) {
            // A null return tells the caller there is no visitor for this annotation, so its
            // contents are skipped.
            return this.delegate.visitAnnotation(s, b);
        }
        return null;
    }

    public void visitAttribute(final Attribute attribute) {
        if (this.delegate != null) {
            this.delegate.visitAttribute(attribute);
        }
    }

    public void visitEnd() {
        if (this.delegate != null) {
            this.delegate.visitEnd();
        }
    }

    public FieldVisitor visitField(final int n, final String s, final String s2, final String s3, final Object o) {
        if (this.delegate != null) {
            return this.delegate.visitField(n, s, s2, s3, o);
        }
        return null;
    }

    public void visitInnerClass(final String s, final String s2, final String s3, final int n) {
        if (this.delegate != null) {
            this.delegate.visitInnerClass(s, s2, s3, n);
        }
    }

    public MethodVisitor visitMethod(final int n, final String s, final String s2, final String s3, final String[] array) {
        if (this.delegate != null) {
            // As with annotations, a null return here means the method's body is not visited.
            return this.delegate.visitMethod(n, s, s2, s3, array);
        }
        return null;
    }

    public void visitOuterClass(final String s, final String s2, final String s3) {
        if (this.delegate != null) {
            this.delegate.visitOuterClass(s, s2, s3);
        }
    }

    public void visitSource(final String s, final String s2) {
        if (this.delegate != null) {
            this.delegate.visitSource(s, s2);
        }
    }
}

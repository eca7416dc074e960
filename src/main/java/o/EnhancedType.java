/*
 * A singleton AnnotationInfo whose only use is its presence. Its qualified name and toString work,
 * and every other accessor throws IllegalStateException through unsupported.
 */
package o;

import java.util.Map;

final class EnhancedType implements AnnotationInfo {
	public static final EnhancedType INSTANCE = new EnhancedType();

	private EnhancedType() {
	}

	@Override
	public QualifiedName getQualifiedName() {
		return AnnotationInfo.Defaults.getQualifiedName(this);
	}

	@Override
	public ResolvedType getType() {
		unsupported();
		// unsupported always throws; throw null is there only to meet Java's rule that this method
		// cannot end without returning a value.
		throw null;
	}

	@Override
	public Map<ArgumentName, ArgumentValue<?>> getArguments() {
		unsupported();
		throw null;
	}

	@Override
	public SourceInfo getSource() {
		unsupported();
		throw null;
	}

	private final Void unsupported() {
		throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters".toString());
	}

	@Override
	public String toString() {
		return "[EnhancedType]";
	}

}

package o;

/** The base of the GL compute ops (o.ConvolutionOp); the ops hold their own settings, so it has no members of its own. */
public abstract class ShaderVariableHelper {
}

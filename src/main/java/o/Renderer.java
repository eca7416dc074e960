package o;

/** Runs a GL compute op (o.ConvolutionOp) from its built configuration under the op's name. */
public interface Renderer {
    void render(ConvolutionConfig config, String name);
}

package o;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The settings o.ConvolutionOp hands to its o.Renderer, fixed once built. */
public final class ConvolutionConfig {
    public final Operand input;
    public final List<Operand> outputs;
    public final int mode;
    public final int[] kernelSize;
    public final int[] stride;
    public final Padding padding;
    public final int[] dilation;
    public final Map<String, Integer> customParams;
    public final ShortBuffer shortBuffer;

    private ConvolutionConfig(Builder builder) {
        input = builder.input;
        outputs = new ArrayList<Operand>(builder.outputs);
        mode = builder.mode;
        kernelSize = builder.kernelSize.clone();
        stride = builder.stride.clone();
        padding = builder.padding;
        dilation = builder.dilation.clone();
        customParams = new HashMap<String, Integer>(builder.customParams);
        shortBuffer = builder.shortBuffer;
    }

    public static final class Builder {
        private Operand input;
        public final List<Operand> outputs = new ArrayList<Operand>();
        public int mode;
        public int[] kernelSize = {1, 1};
        private int[] stride = {1, 1};
        public Padding padding = Padding.of(0, 0, 0, 0);
        public final int[] dilation = {1, 1};
        public final Map<String, Integer> customParams = new HashMap<String, Integer>();
        public ShortBuffer shortBuffer;

        public Builder setInput(Operand input) {
            this.input = input;
            return this;
        }

        public Builder setStride(int x, int y) {
            stride = new int[]{x, y};
            return this;
        }

        public ConvolutionConfig build() {
            return new ConvolutionConfig(this);
        }
    }
}

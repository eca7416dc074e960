/*
 * Holds the settings of one convolution layer, checks them when execute is called, then copies
 * them into a ConvolutionConfig builder and hands the built config to the renderer under the
 * layer's name. The chained setters only store values, so they may be called in any order, but all
 * values must be in place before execute. Weights, bias and alpha are not stored here: each is an
 * offset and a size into the shared ShortBuffer passed to the constructor, which travels with the
 * config.
 */
package o;

import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

public class ConvolutionOp extends o.ShaderVariableHelper {
    /**
     * Parameter data shared by all offset/size pairs below; it is passed to the config as is.
     */
    public final ShortBuffer buffer;
    public int kernelWidth;
    public int kernelHeight;
    public int strideX;
    public int strideY;
    public int padLeft;
    public int padTop;
    public int padRight;
    public int padBottom;
    public int dilationX;
    public int dilationY;
    public int weightOffset;
    public int weightSize;
    public int biasOffset;
    public int biasSize;
    public int alphaOffset;
    public int alphaSize;
    public String name;
    /**
     * Copied unchanged into the builder's mode.
     */
    public int mode;
    
    public final Renderer renderer;
    public final List<Operand> outputs = new ArrayList<Operand>();
    public o.Operand input;
    
    public void execute() {
        // Kernel, stride and weight/bias sizes must be positive and padding and offsets
        // non-negative; alpha values and dilation get no check.
        if (kernelWidth <= 0 || kernelHeight <= 0) throw new RuntimeException("Wrong kernel size in Convolution");
        if (strideX <= 0 || strideY <= 0) throw new RuntimeException("Wrong stride size in Convolution");
        if (padLeft < 0 || padTop < 0 || padRight < 0 || padBottom < 0) throw new RuntimeException("Wrong padding size in Convolution");
        if (weightOffset < 0 || biasOffset < 0) throw new RuntimeException("Wrong offsets in Convolution");
        if (weightSize <= 0 || biasSize <= 0) throw new RuntimeException("Wrong sizes in Convolution");
        
        if (input == null) throw new RuntimeException("IN Operand Cannot be NULL");
        if (outputs.isEmpty()) throw new RuntimeException("OUTS Operands list Cannot be EMPTY");
        
        // Every output must match the first one's size, so a 32x32 first output with a 32x16
        // second one throws here.
        if (outputs.size() > 1) {
            int width = outputs.get(0).getWidth();
            int height = outputs.get(0).getHeight();
            for (int i = 1; i < outputs.size(); i++) {
                if (outputs.get(i).getWidth() != width || outputs.get(i).getHeight() != height) {
                    throw new RuntimeException("Convolution outputs must be same size");
                }
            }
        }
        
        final int inWidth = input.getWidth();
        final int inHeight = input.getHeight();
        final int outWidth = outputs.get(0).getWidth();
        final int outHeight = outputs.get(0).getHeight();
    
        /*
         * Convolution configuration
         */
        ConvolutionConfig.Builder builder = new ConvolutionConfig.Builder().setInput(input);
        builder.outputs.addAll(outputs);
        builder.mode = mode;
        builder.kernelSize = new int[]{kernelWidth, kernelHeight};
        // Later settings are applied to the builder returned by setStride.
        ConvolutionConfig.Builder strided = builder.setStride(strideX, strideY);
        strided.padding = Padding.of(padLeft, padTop, padRight, padBottom);
        // Writes into the builder's existing dilation array, which must already hold at least two
        // entries.
        strided.dilation[0] = dilationX;
        strided.dilation[1] = dilationY;
        // These keys carry the locations of each parameter block inside the buffer set just below.
        strided.customParams.put("WEIGHT_OFFSET", weightOffset);
        strided.customParams.put("WEIGHT_SIZE", weightSize);
        strided.customParams.put("BIAS_OFFSET", biasOffset);
        strided.customParams.put("BIAS_SIZE", biasSize);
        strided.customParams.put("ALPHA_OFFSET", alphaOffset);
        strided.customParams.put("ALPHA_SIZE", alphaSize);
        strided.shortBuffer = buffer;
        ConvolutionConfig config = strided.build();

        /*
         * Convolution rendering process
         */
        renderer.render(config, name);
    }
    
    /**
     * Stride and dilation default to 1 so that a layer with only a kernel size set runs as a plain
     * step-by-one convolution; padding and all offsets stay 0.
     */
    public ConvolutionOp(Renderer renderer, ShortBuffer paramsBuffer) {
        this.strideX = 1;
        this.strideY = 1;
        this.dilationX = 1;
        this.dilationY = 1;
        this.renderer = renderer;
        this.buffer = paramsBuffer;
    }
    
    public ConvolutionOp setWeight(int offset, int size) {
        this.weightOffset = offset;
        this.weightSize = size;
        return this; 
    }
    
    public ConvolutionOp setBias(int offset, int size) {
        this.biasOffset = offset;
        this.biasSize = size;
        return this;
    }
    
    public ConvolutionOp setAlpha(int offset, int size) {
        this.alphaOffset = offset;
        this.alphaSize = size;
        return this;
    }
    
    public ConvolutionOp setName(String name) { this.name = name; return this; }
    public ConvolutionOp setMode(int param) { this.mode = param; return this; }
    
    public ConvolutionOp setPadding(int left, int top, int right, int bottom) {
        this.padLeft = left;
        this.padTop = top;
        this.padRight = right;
        this.padBottom = bottom;
        return this;
    }
    
    public ConvolutionOp setStride(int strideX, int strideY) {
        this.strideX = strideX;
        this.strideY = strideY;
        return this;
    }
}

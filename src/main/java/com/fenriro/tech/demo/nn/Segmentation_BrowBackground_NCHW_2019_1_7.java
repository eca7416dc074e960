/*
 * Builds a fixed 96 x 96 U-shaped segmentation network out of convolution and pooling layers, and
 * every tensor in it is a view into one flat buffer. The constructor loads the weight file, then
 * declares every tensor with its shape and storage offset, then adds the layers in execution order
 * and ends with the output layer. Skip connections need no copy: an encoder layer writes straight
 * into a channel slice of a concatenated tensor, and a decoder convolution later reads that tensor
 * whole. Each layer takes a contiguous run of the weight array, weights first and then biases, and
 * the next layer starts where the last bias ends.
 */
package com.fenriro.tech.demo.nn;

import network.ConvolutionLayer;
import network.InputLayer;
import network.OutputLayer;
import network.PoolingLayer;
import network.SegmentationModel;
import network.Tensor;
import network.TensorBuilder;

public class Segmentation_BrowBackground_NCHW_2019_1_7 extends SegmentationModel {

    /**
     * Returns the constant 0, independent of the output layer's channel field that the constructor
     * sets to 1.
     */
    @Override
    public int getMaskChannel() {
        return 0;
    }

    public Segmentation_BrowBackground_NCHW_2019_1_7() {
        // Every weightsOffset and biasOffset below is a position in this file's values; the layers
        // use it back to back, from 0 up to 108086 after the final two biases.
        nn.loadWeights("Segmentation_BrowBackground_NCHW_2019_1_7.f32");
        // Shared buffer; every tensor below is a view into it
        Tensor memory;
        {
            // 1327104 / 4 = 331776 elements. The regions below sit back to back without overlap,
            // from the input at 0 to the final output ending at 294912 + 18432 = 313344, so no
            // region is reused between layers.
            memory = nn.tensor().allocate(1327104 / 4).build();
        }
        Tensor operation_Brow__input;
        Tensor imageInputTensor;
        Tensor maskInputTensor;
        {
            // 4 x 96 x 96 = 36864 elements at offset 0; the first convolution reads this whole
            // tensor, image plus mask channel.
            operation_Brow__input = nn.tensor().shape(1, 4, 96, 96).storage(memory, 0, 36864).build();
            // Channel slices of the 4-channel input
            TensorBuilder imageInput = nn.tensor().shape(1, 3, 96, 96).storage(memory, 0, 27648);
            // With batch 1 and NCHW layout, channel c of a parent starts c x H x W elements after
            // the parent's start, so parent, channelOffset and storage offset must agree; the mask
            // slice at channel 3 starts at 3 x 9216 = 27648.
            imageInput.parent = operation_Brow__input;
            imageInput.channelOffset = 0;
            imageInputTensor = imageInput.build();
            // No layer added below writes this slice; it goes to the output layer as maskInput,
            // and the first convolution also reads it as its fourth input channel.
            TensorBuilder maskInput = nn.tensor().shape(1, 1, 96, 96).storage(memory, 27648, 9216);
            maskInput.parent = operation_Brow__input;
            maskInput.channelOffset = 3;
            maskInputTensor = maskInput.build();
        }
        Tensor operation_Brow__encoder_conv_0_0_M_M;
        {
            // Each standalone tensor's count is channels x height x width, here 8 x 48 x 48 =
            // 18432, and its offset is where the previous region ended: 36864 + 110592 = 147456.
            operation_Brow__encoder_conv_0_0_M_M = nn.tensor().shape(1, 8, 48, 48).storage(memory, 147456, 18432).build();
        }
        Tensor operation_Brow__encoder_conv_1_0_M_M;
        {
            operation_Brow__encoder_conv_1_0_M_M = nn.tensor().shape(1, 12, 24, 24).storage(memory, 211968, 6912).build();
        }
        Tensor operation_Brow__encoder_conv_2_0_M_M;
        {
            operation_Brow__encoder_conv_2_0_M_M = nn.tensor().shape(1, 32, 24, 24).storage(memory, 218880, 18432).build();
        }
        Tensor operation_Brow__encoder_conv_2_1_M_M;
        {
            operation_Brow__encoder_conv_2_1_M_M = nn.tensor().shape(1, 64, 12, 12).storage(memory, 271872, 9216).build();
        }
        Tensor operation_Brow__mid_conv_0_M_M;
        {
            operation_Brow__mid_conv_0_M_M = nn.tensor().shape(1, 64, 12, 12).storage(memory, 281088, 9216).build();
        }
        Tensor operation_Brow__mid_conv_1_M_M;
        {
            operation_Brow__mid_conv_1_M_M = nn.tensor().shape(1, 32, 12, 12).storage(memory, 290304, 4608).build();
        }
        Tensor operation_Brow__decoder_conv_2_0_M_M;
        {
            // Two different layers fill these 64 channels at 12 x 12: the convolution named
            // decoder_conv_2_1 writes channels 0 to 31 and the third pooling layer writes 32 to
            // 63. The first upsampling convolution then reads all 64 together.
            operation_Brow__decoder_conv_2_0_M_M = nn.tensor().shape(1, 64, 12, 12).storage(memory, 262656, 9216).build();
        }
        Tensor operation_Brow__decoder_conv_2_1_M_M;
        Tensor operation_Brow__decoder_conv_2_1_M___0;
        {
            // Channel slices of the concatenated tensor
            TensorBuilder part0 = nn.tensor().shape(1, 32, 12, 12).storage(memory, 262656, 4608);
            part0.parent = operation_Brow__decoder_conv_2_0_M_M;
            part0.channelOffset = 0;
            operation_Brow__decoder_conv_2_1_M_M = part0.build();
            // 262656 + 32 x 144 = 267264, consistent with channelOffset 32.
            TensorBuilder part1 = nn.tensor().shape(1, 32, 12, 12).storage(memory, 267264, 4608);
            part1.parent = operation_Brow__decoder_conv_2_0_M_M;
            part1.channelOffset = 32;
            operation_Brow__decoder_conv_2_1_M___0 = part1.build();
        }
        Tensor operation_Brow__upsampling_2_M;
        Tensor operation_Brow__upsampling_2_M___0;
        Tensor operation_Brow__upsampling_2_M___1;
        {
            // 44 = 12 + 32 channels at 24 x 24. The first 12 come from the upsampling convolution
            // fed by the 12 x 12 stage, and the other 32 are the encoder output taken before
            // pooling, which forms the skip connection at this scale.
            operation_Brow__upsampling_2_M = nn.tensor().shape(1, 44, 24, 24).storage(memory, 237312, 25344).build();
            TensorBuilder part0 = nn.tensor().shape(1, 12, 24, 24).storage(memory, 237312, 6912);
            part0.parent = operation_Brow__upsampling_2_M;
            part0.channelOffset = 0;
            operation_Brow__upsampling_2_M___0 = part0.build();
            TensorBuilder part1 = nn.tensor().shape(1, 32, 24, 24).storage(memory, 244224, 18432);
            part1.parent = operation_Brow__upsampling_2_M;
            part1.channelOffset = 12;
            operation_Brow__upsampling_2_M___1 = part1.build();
        }
        Tensor operation_Brow__upsampling_1_M;
        Tensor operation_Brow__upsampling_1_M___0;
        Tensor operation_Brow__upsampling_1_M___1;
        {
            // 20 = 8 + 12 channels at 48 x 48; part1 (channels 8 to 19) holds the second encoder
            // convolution's output, and part0 receives the decoder's upsampled result.
            operation_Brow__upsampling_1_M = nn.tensor().shape(1, 20, 48, 48).storage(memory, 165888, 46080).build();
            TensorBuilder part0 = nn.tensor().shape(1, 8, 48, 48).storage(memory, 165888, 18432);
            part0.parent = operation_Brow__upsampling_1_M;
            part0.channelOffset = 0;
            operation_Brow__upsampling_1_M___0 = part0.build();
            TensorBuilder part1 = nn.tensor().shape(1, 12, 48, 48).storage(memory, 184320, 27648);
            part1.parent = operation_Brow__upsampling_1_M;
            part1.channelOffset = 8;
            operation_Brow__upsampling_1_M___1 = part1.build();
        }
        Tensor operation_Brow__upsampling_0_M;
        Tensor operation_Brow__upsampling_0_M___0;
        Tensor operation_Brow__upsampling_0_M___1;
        {
            // 12 = 4 + 8 channels at 96 x 96; the first convolution writes channels 4 to 11, the
            // last upsampling convolution fills channels 0 to 3, and the output convolution reads
            // both.
            operation_Brow__upsampling_0_M = nn.tensor().shape(1, 12, 96, 96).storage(memory, 36864, 110592).build();
            TensorBuilder part0 = nn.tensor().shape(1, 4, 96, 96).storage(memory, 36864, 36864);
            part0.parent = operation_Brow__upsampling_0_M;
            part0.channelOffset = 0;
            operation_Brow__upsampling_0_M___0 = part0.build();
            TensorBuilder part1 = nn.tensor().shape(1, 8, 96, 96).storage(memory, 73728, 73728);
            part1.parent = operation_Brow__upsampling_0_M;
            part1.channelOffset = 4;
            operation_Brow__upsampling_0_M___1 = part1.build();
        }
        Tensor operation_Brow__out_convolution;
        {
            // Two channels at the full 96 x 96 grid; this is the output layer's input.
            operation_Brow__out_convolution = nn.tensor().shape(1, 2, 96, 96).storage(memory, 294912, 18432).build();
        }
        {
            // Only the three image channels are registered as this layer's output.
            InputLayer inputTransition = nn.inputLayer();
            inputTransition.outputs.add(imageInputTensor);
            inputTransition.name = "operation_Brow__input.float32";
            inputTransition.add();
        }
        {
            {
                // Layers run in the order they are added, so each must come after the layer that
                // fills its input. This first convolution reads the 4-channel input tensor and
                // writes 8 channels into the full-resolution concatenation.
                ConvolutionLayer layer = nn.convolution();
                layer.input = operation_Brow__input;
                layer.outputs.add(operation_Brow__upsampling_0_M___1);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                // A 3 x 3 kernel with padding 1 on each side and stride 1 keeps width and height
                // unchanged, so 96 x 96 in gives 96 x 96 out. Every convolution here is set up
                // this way, and only the upsample fields change the grid.
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 0;
                // The weight count is out x in x 3 x 3 = 8 x 4 x 9 = 288, and the bias block
                // starts right after it, with one bias per output channel.
                paddedLayer.weightsCount = 288;
                paddedLayer.biasOffset = 288;
                paddedLayer.biasCount = 8;
                paddedLayer.name = "operation_Brow__encoder_conv_0_0_M_M.float32";
                paddedLayer.add();
            }
            {
                // A 2 x 2 window with stride 2 and no padding halves each side, so the 8 x 96 x 96
                // slice becomes 8 x 48 x 48. The slice it reads is kept for the output
                // convolution.
                PoolingLayer pool = nn.pooling();
                pool.input = operation_Brow__upsampling_0_M___1;
                pool.outputs.add(operation_Brow__encoder_conv_0_0_M_M);
                pool.kernelWidth = 2;
                pool.kernelHeight = 2;
                PoolingLayer paddedPool = pool.padding(0, 0, 0, 0);
                paddedPool.strideX = 2;
                paddedPool.strideY = 2;
                paddedPool.name = "operation_Brow__pool_0.float32";
                paddedPool.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                layer.input = operation_Brow__encoder_conv_0_0_M_M;
                layer.outputs.add(operation_Brow__upsampling_1_M___1);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                // 8 x 37 = 296 = 288 + 8, the end of the first layer's bias; 8 x 108 = 864 = 12 x
                // 8 x 9; 8 x 145 = 1160 = 296 + 864.
                paddedLayer.weightsOffset = 8 * 37;
                paddedLayer.weightsCount = 8 * 108;
                paddedLayer.biasOffset = 8 * 145;
                paddedLayer.biasCount = 12;
                paddedLayer.name = "operation_Brow__encoder_conv_1_0_M_M.float32";
                paddedLayer.add();
            }
            {
                PoolingLayer pool = nn.pooling();
                pool.input = operation_Brow__upsampling_1_M___1;
                pool.outputs.add(operation_Brow__encoder_conv_1_0_M_M);
                pool.kernelWidth = 2;
                pool.kernelHeight = 2;
                PoolingLayer paddedPool = pool.padding(0, 0, 0, 0);
                paddedPool.strideX = 2;
                paddedPool.strideY = 2;
                paddedPool.name = "operation_Brow__pool_1.float32";
                paddedPool.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                layer.input = operation_Brow__encoder_conv_1_0_M_M;
                layer.outputs.add(operation_Brow__encoder_conv_2_0_M_M);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                // 1172 = 1160 + 12, and 8 x 432 = 3456 = 32 x 12 x 9, so the bias starts at 1172 +
                // 3456 = 4628.
                paddedLayer.weightsOffset = 1172;
                paddedLayer.weightsCount = 8 * 432;
                paddedLayer.biasOffset = 4628;
                paddedLayer.biasCount = 32;
                paddedLayer.name = "operation_Brow__encoder_conv_2_0_M_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                layer.input = operation_Brow__encoder_conv_2_0_M_M;
                // Writes 32 channels at 24 x 24 into channels 12 to 43 of the 44-channel tensor.
                // That slice is the pooling input below and also the skip half of the decoder
                // input.
                layer.outputs.add(operation_Brow__upsampling_2_M___1);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 4660;
                paddedLayer.weightsCount = 9216;
                paddedLayer.biasOffset = 13876;
                paddedLayer.biasCount = 32;
                paddedLayer.name = "operation_Brow__encoder_conv_2_1_M_M.float32";
                paddedLayer.add();
            }
            {
                PoolingLayer pool = nn.pooling();
                pool.input = operation_Brow__upsampling_2_M___1;
                // Pools 32 x 24 x 24 down to 32 x 12 x 12 and writes the result into the upper
                // half of the 64-channel tensor named decoder_conv_2_0.
                pool.outputs.add(operation_Brow__decoder_conv_2_1_M___0);
                pool.kernelWidth = 2;
                pool.kernelHeight = 2;
                PoolingLayer paddedPool = pool.padding(0, 0, 0, 0);
                paddedPool.strideX = 2;
                paddedPool.strideY = 2;
                paddedPool.name = "operation_Brow__pool_2.float32";
                paddedPool.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // Tensor names do not follow layer names: this layer, named mid_conv_0, reads the
                // pooled 32 channels and writes the 64-channel tensor named encoder_conv_2_1,
                // using 64 x 32 x 9 = 18432 weights.
                layer.input = operation_Brow__decoder_conv_2_1_M___0;
                layer.outputs.add(operation_Brow__encoder_conv_2_1_M_M);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 13908;
                paddedLayer.weightsCount = 18432;
                paddedLayer.biasOffset = 32340;
                paddedLayer.biasCount = 64;
                paddedLayer.name = "operation_Brow__mid_conv_0_M_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // Maps 64 channels to 64 at 12 x 12 with 64 x 64 x 9 = 36864 weights, the largest
                // block in the file.
                layer.input = operation_Brow__encoder_conv_2_1_M_M;
                layer.outputs.add(operation_Brow__mid_conv_0_M_M);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 32404;
                paddedLayer.weightsCount = 36864;
                paddedLayer.biasOffset = 69268;
                paddedLayer.biasCount = 64;
                paddedLayer.name = "operation_Brow__mid_conv_1_M_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // Reduces 64 channels to 32 with 32 x 64 x 9 = 18432 weights, starting at 69332 =
                // 69268 + 64.
                layer.input = operation_Brow__mid_conv_0_M_M;
                layer.outputs.add(operation_Brow__mid_conv_1_M_M);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 69332;
                paddedLayer.weightsCount = 18432;
                paddedLayer.biasOffset = 87764;
                paddedLayer.biasCount = 32;
                paddedLayer.name = "operation_Brow__decoder_conv_2_0_M_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                layer.input = operation_Brow__mid_conv_1_M_M;
                // Fills channels 0 to 31 of the 64-channel tensor. The pooling layer has already
                // filled channels 32 to 63, so both halves are ready before the next layer reads
                // the whole tensor.
                layer.outputs.add(operation_Brow__decoder_conv_2_1_M_M);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 87796;
                paddedLayer.weightsCount = 9216;
                paddedLayer.biasOffset = 97012;
                paddedLayer.biasCount = 32;
                paddedLayer.name = "operation_Brow__decoder_conv_2_1_M_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // Reads all 64 channels at 12 x 12 and writes 12 channels at 24 x 24, using 12 x
                // 64 x 9 = 6912 weights.
                layer.input = operation_Brow__decoder_conv_2_0_M_M;
                layer.outputs.add(operation_Brow__upsampling_2_M___0);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                // Because padding and stride keep the grid the same size, these factors of 2 are
                // what double it, 12 x 12 to 24 x 24 here; all three decoder convolutions set
                // them.
                paddedLayer.upsampleX = 2;
                paddedLayer.upsampleY = 2;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 97044;
                paddedLayer.weightsCount = 6912;
                paddedLayer.biasOffset = 103956;
                paddedLayer.biasCount = 12;
                paddedLayer.name = "operation_Brow__upsampling_2_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // The input is the 44-channel concatenation, so the weights number 8 x 44 x 9 =
                // 3168. The output is 8 channels at 48 x 48, written into channels 0 to 7 of the
                // 20-channel tensor.
                layer.input = operation_Brow__upsampling_2_M;
                layer.outputs.add(operation_Brow__upsampling_1_M___0);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.upsampleX = 2;
                paddedLayer.upsampleY = 2;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 103968;
                paddedLayer.weightsCount = 3168;
                paddedLayer.biasOffset = 107136;
                paddedLayer.biasCount = 8;
                paddedLayer.name = "operation_Brow__upsampling_1_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // Goes from 20 input channels at 48 x 48 to 4 output channels at 96 x 96, using 4
                // x 20 x 9 = 720 weights.
                layer.input = operation_Brow__upsampling_1_M;
                layer.outputs.add(operation_Brow__upsampling_0_M___0);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                paddedLayer.strideY = 1;
                paddedLayer.upsampleX = 2;
                paddedLayer.upsampleY = 2;
                paddedLayer.activation = 1;
                paddedLayer.weightsOffset = 107144;
                paddedLayer.weightsCount = 720;
                paddedLayer.biasOffset = 107864;
                paddedLayer.biasCount = 4;
                paddedLayer.name = "operation_Brow__upsampling_0_M.float32";
                paddedLayer.add();
            }
            {
                ConvolutionLayer layer = nn.convolution();
                // Reads the 12-channel full-resolution concatenation and produces 2 channels,
                // using 2 x 12 x 9 = 216 weights; its biases end at 108084 + 2 = 108086.
                layer.input = operation_Brow__upsampling_0_M;
                layer.outputs.add(operation_Brow__out_convolution);
                layer.kernelWidth = 3;
                layer.kernelHeight = 3;
                ConvolutionLayer paddedLayer = layer.padding(1, 1, 1, 1);
                paddedLayer.strideX = 1;
                // Unlike every earlier convolution this one sets no activation, so the field keeps
                // its default for the two-channel result.
                paddedLayer.strideY = 1;
                paddedLayer.weightsOffset = 107868;
                paddedLayer.weightsCount = 216;
                paddedLayer.biasOffset = 108084;
                paddedLayer.biasCount = 2;
                paddedLayer.name = "operation_Brow__out_convolution.float32";
                paddedLayer.add();
            }
        }
        {
            // Added last, after the layer that writes its input. It receives the two-channel
            // result and the 96 x 96 mask slice of the input tensor.
            OutputLayer output = nn.outputLayer();
            output.input = operation_Brow__out_convolution;
            output.maskInput = maskInputTensor;
            // Set to 1, within the range 0 to 1 of the output convolution's two channels.
            output.channel = 1;
            output.name = "operation_Brow__output.float32";
            output.add();
        }
    }

    @Override
    public int getInputSizeX() {
        // Matches the 96-pixel width used by every tensor shape the constructor builds at the
        // input scale.
        return 96;
    }

    @Override
    public int getInputSizeY() {
        // Matches the 96-pixel height of those same tensor shapes.
        return 96;
    }
}

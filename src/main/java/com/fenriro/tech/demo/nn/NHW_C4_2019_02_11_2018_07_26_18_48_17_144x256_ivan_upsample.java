/*
 * Builds a fixed convolutional encoder-decoder for four-channel 144x256 input, with every
 * operation reading and writing views of one preallocated buffer. The constructor loads the
 * weights, carves the buffer into tensors, then creates operations in data-flow order, each
 * reading a tensor that an earlier one writes. An input step fills filteredInput from input. Six
 * convolution-plus-pooling stages shrink the map from 144x256 to 1x1. A 1x1 convolution follows,
 * then six upsample-and-convolve rounds restore full size. Each upsampling fills the first
 * channels of a combined tensor whose other channels already hold an encoder convolution's output,
 * so the next convolution reads both as one concatenated input without a copy.
 */
package com.fenriro.tech.demo.nn;

import neural.Activation;
import neural.Convolution;
import neural.InputOperation;
import neural.NNModel;
import neural.OutputOperation;
import neural.Tensor;
import neural.TensorBuilder;
import neural.Upsampling;

public class NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample extends NNModel {
    /**
     * Matches the 144 rows hard-coded in every full-size tensor shape below, so changing this
     * value alone does not resize the network.
     */
    public int getInputSizeY() {
        return 144;
    }

    /**
     * Matches the 256 columns hard-coded in the full-size tensor shapes below.
     */
    public int getInputSizeX() {
        return 256;
    }

    /**
     * Returns 1, the same value as filteredInput's channel dimension and as the channels setting
     * given to the output operation.
     */
    public int getMaskChannel() {
        return 1;
    }

    public NHW_C4_2019_02_11_2018_07_26_18_48_17_144x256_ivan_upsample() {
        super();
        // Every convolution below addresses its weights and bias by offset into the data loaded
        // here. Those ranges run back to back from 0 up to 483044 with no gaps.
        nn.loadWeights("DMlUmamJFT.bin");
        // One shared buffer; every tensor below is a view into it at a given offset and size
        Tensor bufferR = nn.newTensor().withSize(2800000).build();
        // Each view's size is the product of its shape, e.g. 1*4*144*256 = 147456. Each new region
        // starts where the previous one ends, so resizing or inserting a tensor means shifting
        // every later offset.
        Tensor input = nn.newTensor().shape(1, 4, 144, 256).inBuffer(bufferR, 0, 147456).build();
        // One channel at full resolution: 144*256 = 36864 elements, starting at 147456, where
        // input ends.
        Tensor filteredInput = nn.newTensor().shape(1, 1, 144, 256).inBuffer(bufferR, 147456, 36864).build();
        // The pooled encoder outputs shrink stage by stage: 72x128, 36x64, 18x32 and 9x16, then
        // 3x4 and 1x1 via 3x4 windows. Each tensor's channel count matches the convolution that
        // feeds it.
        Tensor stack0 = nn.newTensor().shape(1, 16, 72, 128).inBuffer(bufferR, 1363968, 147456).build();
        Tensor stack1 = nn.newTensor().shape(1, 24, 36, 64).inBuffer(bufferR, 1953792, 55296).build();
        Tensor stack2 = nn.newTensor().shape(1, 32, 18, 32).inBuffer(bufferR, 2156544, 18432).build();
        Tensor stack3 = nn.newTensor().shape(1, 64, 9, 16).inBuffer(bufferR, 2239488, 9216).build();
        Tensor stack4 = nn.newTensor().shape(1, 96, 3, 4).inBuffer(bufferR, 2271744, 1152).build();
        Tensor stack5 = nn.newTensor().shape(1, 128, 1, 1).inBuffer(bufferR, 2275968, 128).build();
        // Same shape as stack5, written by the 1x1 decoder convolution.
        Tensor stack6 = nn.newTensor().shape(1, 128, 1, 1).inBuffer(bufferR, 2276096, 128).build();
        // Concatenation target for the deepest decoder stage: 256 channels, 128 upsampled from
        // stack6 plus 128 written by the encoder convolution into ResizeBilinear.
        Tensor decoderIn6_and_ResizeBilinear = nn.newTensor().shape(1, 256, 3, 4).inBuffer(bufferR, 2272896, 3072).build();
        // Channel slices of the combined tensor above, starting at the given channel offset
        TensorBuilder decoderIn6Builder = nn.newTensor().shape(1, 128, 3, 4).inBuffer(bufferR, 2272896, 1536);
        // With channel-major layout, a slice at channel offset 0 starts at the parent's own buffer
        // offset, 2272896, and covers 128*3*4 = 1536 elements.
        decoderIn6Builder.parent = (decoderIn6_and_ResizeBilinear);
        decoderIn6Builder.channelOffset = 0;
        Tensor decoderIn6 = decoderIn6Builder.build();
        // The buffer offset must agree with the channel offset: 2272896 + 128*(3*4) = 2274432,
        // i.e. parent offset plus channelOffset times one channel plane.
        TensorBuilder ResizeBilinearBuilder = nn.newTensor().shape(1, 128, 3, 4).inBuffer(bufferR, 2274432, 1536);
        ResizeBilinearBuilder.parent = (decoderIn6_and_ResizeBilinear);
        ResizeBilinearBuilder.channelOffset = 128;
        Tensor ResizeBilinear = ResizeBilinearBuilder.build();
        Tensor ResizeNearestNeighbor = nn.newTensor().shape(1, 64, 3, 4).inBuffer(bufferR, 2276224, 768).build();
        // Same pattern at 9x16: 160 channels are 64 from the decoder path at offset 0 plus 96
        // encoder channels at offset 64, so that slice starts at 2248704 + 64*144 = 2257920.
        Tensor decoderIn5_and_ResizeBilinear_1 = nn.newTensor().shape(1, 160, 9, 16).inBuffer(bufferR, 2248704, 23040).build();
        TensorBuilder decoderIn5Builder = nn.newTensor().shape(1, 64, 9, 16).inBuffer(bufferR, 2248704, 9216);
        decoderIn5Builder.parent = (decoderIn5_and_ResizeBilinear_1);
        decoderIn5Builder.channelOffset = 0;
        Tensor decoderIn5 = decoderIn5Builder.build();
        TensorBuilder ResizeBilinear_1Builder = nn.newTensor().shape(1, 96, 9, 16).inBuffer(bufferR, 2257920, 13824);
        ResizeBilinear_1Builder.parent = (decoderIn5_and_ResizeBilinear_1);
        ResizeBilinear_1Builder.channelOffset = 64;
        Tensor ResizeBilinear_1 = ResizeBilinear_1Builder.build();
        Tensor ResizeNearestNeighbor_1 = nn.newTensor().shape(1, 48, 9, 16).inBuffer(bufferR, 2276992, 6912).build();
        // 112 channels at 18x32: 48 decoder channels, then 64 encoder channels starting at 2174976
        // + 48*576 = 2202624.
        Tensor decoderIn4_and_ResizeNearestNeighbor_2 = nn.newTensor().shape(1, 112, 18, 32).inBuffer(bufferR, 2174976, 64512).build();
        TensorBuilder decoderIn4Builder = nn.newTensor().shape(1, 48, 18, 32).inBuffer(bufferR, 2174976, 27648);
        decoderIn4Builder.parent = (decoderIn4_and_ResizeNearestNeighbor_2);
        decoderIn4Builder.channelOffset = 0;
        Tensor decoderIn4 = decoderIn4Builder.build();
        TensorBuilder ResizeNearestNeighbor_2Builder = nn.newTensor().shape(1, 64, 18, 32).inBuffer(bufferR, 2202624, 36864);
        ResizeNearestNeighbor_2Builder.parent = (decoderIn4_and_ResizeNearestNeighbor_2);
        ResizeNearestNeighbor_2Builder.channelOffset = 48;
        Tensor ResizeNearestNeighbor_2 = ResizeNearestNeighbor_2Builder.build();
        Tensor ResizeNearestNeighbor_3 = nn.newTensor().shape(1, 32, 18, 32).inBuffer(bufferR, 2283904, 18432).build();
        // 64 channels at 36x64: 32 + 32, with the upper slice starting at 2009088 + 32*2304 =
        // 2082816.
        Tensor decoderIn3_and_ResizeNearestNeighbor_4 = nn.newTensor().shape(1, 64, 36, 64).inBuffer(bufferR, 2009088, 147456).build();
        TensorBuilder decoderIn3Builder = nn.newTensor().shape(1, 32, 36, 64).inBuffer(bufferR, 2009088, 73728);
        decoderIn3Builder.parent = (decoderIn3_and_ResizeNearestNeighbor_4);
        decoderIn3Builder.channelOffset = 0;
        Tensor decoderIn3 = decoderIn3Builder.build();
        TensorBuilder ResizeNearestNeighbor_4Builder = nn.newTensor().shape(1, 32, 36, 64).inBuffer(bufferR, 2082816, 73728);
        ResizeNearestNeighbor_4Builder.parent = (decoderIn3_and_ResizeNearestNeighbor_4);
        ResizeNearestNeighbor_4Builder.channelOffset = 32;
        Tensor ResizeNearestNeighbor_4 = ResizeNearestNeighbor_4Builder.build();
        Tensor ResizeNearestNeighbor_5 = nn.newTensor().shape(1, 24, 36, 64).inBuffer(bufferR, 2302336, 55296).build();
        // 48 channels at 72x128: 24 + 24, with the upper slice starting at 1511424 + 24*9216 =
        // 1732608.
        Tensor decoderIn2_and_ResizeNearestNeighbor_6 = nn.newTensor().shape(1, 48, 72, 128).inBuffer(bufferR, 1511424, 442368).build();
        TensorBuilder decoderIn2Builder = nn.newTensor().shape(1, 24, 72, 128).inBuffer(bufferR, 1511424, 221184);
        decoderIn2Builder.parent = (decoderIn2_and_ResizeNearestNeighbor_6);
        decoderIn2Builder.channelOffset = 0;
        Tensor decoderIn2 = decoderIn2Builder.build();
        TensorBuilder ResizeNearestNeighbor_6Builder = nn.newTensor().shape(1, 24, 72, 128).inBuffer(bufferR, 1732608, 221184);
        ResizeNearestNeighbor_6Builder.parent = (decoderIn2_and_ResizeNearestNeighbor_6);
        ResizeNearestNeighbor_6Builder.channelOffset = 24;
        Tensor ResizeNearestNeighbor_6 = ResizeNearestNeighbor_6Builder.build();
        Tensor ResizeNearestNeighbor_7 = nn.newTensor().shape(1, 16, 72, 128).inBuffer(bufferR, 2357632, 147456).build();
        // 32 channels at full size: 16 + 16, with the upper slice starting at 184320 + 16*36864 =
        // 774144.
        Tensor decoderIn1_and_ResizeNearestNeighbor_8 = nn.newTensor().shape(1, 32, 144, 256).inBuffer(bufferR, 184320, 1179648).build();
        TensorBuilder decoderIn1Builder = nn.newTensor().shape(1, 16, 144, 256).inBuffer(bufferR, 184320, 589824);
        decoderIn1Builder.parent = (decoderIn1_and_ResizeNearestNeighbor_8);
        decoderIn1Builder.channelOffset = 0;
        Tensor decoderIn1 = decoderIn1Builder.build();
        TensorBuilder ResizeNearestNeighbor_8Builder = nn.newTensor().shape(1, 16, 144, 256).inBuffer(bufferR, 774144, 589824);
        ResizeNearestNeighbor_8Builder.parent = (decoderIn1_and_ResizeNearestNeighbor_8);
        ResizeNearestNeighbor_8Builder.channelOffset = 16;
        Tensor ResizeNearestNeighbor_8 = ResizeNearestNeighbor_8Builder.build();
        // Same shape as input, placed at 2505088, where ResizeNearestNeighbor_7 ends. Its end at
        // 2652544 is the highest offset used in the buffer.
        Tensor output = nn.newTensor().shape(1, 4, 144, 256).inBuffer(bufferR, 2505088, 147456).build();
        {
            // The one-channel filteredInput written here is not read by any convolution. It is
            // passed only to the output operation as its reference.
            InputOperation operation = nn.newInput();
            operation.output = filteredInput;
            operation.inputs.add(input);
            operation.name = ("operation_144x256_2018_07_19_jdoe_filtered_input.float32");
            operation.create();
        }
        {
            // First encoder convolution, from 4 to 16 channels. A 3x3 kernel with padding 1 and
            // stride 1 keeps the size: (144+1+1-3)/1+1 = 144. Its result lands in the upper half
            // of decoderIn1_and_ResizeNearestNeighbor_8 and is read again by the final convolution
            // as a skip input.
            Convolution conv = nn.newConvolution();
            conv.input = (input);
            conv.outputs.add(ResizeNearestNeighbor_8);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            // The object returned by padding is kept, and the stride and weight fields are then
            // set on it; the same pattern repeats for every convolution and activation.
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (0);
            // weightsSize = out * in * kernel area = 16*4*9 = 576. The 16 biases follow at 576,
            // and the next layer's weights start at 576+16 = 592.
            conv.weightsSize = (576);
            conv.biasOffset = (576);
            conv.biasSize = (16);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_0_M.float32");
            conv.create();
        }
        {
            // Reads the 16-channel convolution result and writes stack0. A 2x2 window with stride
            // 2 halves both sides, 144x256 to 72x128, while the channel count stays at 16.
            Activation activation = nn.newActivation();
            activation.input = (ResizeNearestNeighbor_8);
            activation.outputs.add(stack0);
            activation.poolHeight = 2;
            activation.poolWidth = (2);
            activation = activation.padding(0, 0, 0, 0);
            activation.strideY = 2;
            activation.strideX = (2);
            activation.activationType = (1);
            activation.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_0_M.float32");
            activation.create();
        }
        {
            // 16 to 24 channels: 24*16*9 = 3456 weights at 592, then biases at 592+3456 = 4048.
            // The output goes into the upper slice of the 72x128 concatenation.
            Convolution conv = nn.newConvolution();
            conv.input = (stack0);
            conv.outputs.add(ResizeNearestNeighbor_6);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (592);
            conv.weightsSize = (3456);
            conv.biasOffset = (4048);
            conv.biasSize = (24);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_1_M.float32");
            conv.create();
        }
        {
            Activation activation = nn.newActivation();
            activation.input = (ResizeNearestNeighbor_6);
            activation.outputs.add(stack1);
            activation.poolHeight = 2;
            activation.poolWidth = (2);
            activation = activation.padding(0, 0, 0, 0);
            activation.strideY = 2;
            activation.strideX = (2);
            activation.activationType = (1);
            activation.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_1_M.float32");
            activation.create();
        }
        {
            // 24 to 32 channels at 36x64: 32*24*9 = 6912 weights, with biases at 4072+6912 =
            // 10984.
            Convolution conv = nn.newConvolution();
            conv.input = (stack1);
            conv.outputs.add(ResizeNearestNeighbor_4);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (4072);
            conv.weightsSize = (6912);
            conv.biasOffset = (10984);
            conv.biasSize = (32);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_2_M.float32");
            conv.create();
        }
        {
            Activation activation = nn.newActivation();
            activation.input = (ResizeNearestNeighbor_4);
            activation.outputs.add(stack2);
            activation.poolHeight = 2;
            activation.poolWidth = (2);
            activation = activation.padding(0, 0, 0, 0);
            activation.strideY = 2;
            activation.strideX = (2);
            activation.activationType = (1);
            activation.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_2_M.float32");
            activation.create();
        }
        {
            // 32 to 64 channels at 18x32: 64*32*9 = 18432 weights. This writes the encoder half of
            // the 112-channel concatenation.
            Convolution conv = nn.newConvolution();
            conv.input = (stack2);
            conv.outputs.add(ResizeNearestNeighbor_2);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (11016);
            conv.weightsSize = (18432);
            conv.biasOffset = (29448);
            conv.biasSize = (64);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_3_M.float32");
            conv.create();
        }
        {
            Activation activation = nn.newActivation();
            activation.input = (ResizeNearestNeighbor_2);
            activation.outputs.add(stack3);
            activation.poolHeight = 2;
            activation.poolWidth = (2);
            activation = activation.padding(0, 0, 0, 0);
            activation.strideY = 2;
            activation.strideX = (2);
            activation.activationType = (1);
            activation.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_3_M.float32");
            activation.create();
        }
        {
            // 64 to 96 channels at 9x16: 96*64*9 = 55296 weights. The result fills channels 64-159
            // of the 160-channel concatenation.
            Convolution conv = nn.newConvolution();
            conv.input = (stack3);
            conv.outputs.add(ResizeBilinear_1);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (29512);
            conv.weightsSize = (55296);
            conv.biasOffset = (84808);
            conv.biasSize = (96);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_4_M.float32");
            conv.create();
        }
        {
            Activation activation = nn.newActivation();
            activation.input = (ResizeBilinear_1);
            activation.outputs.add(stack4);
            // A 3x4 window with stride 3x4 divides 9x16 exactly into 3x4, whereas a 2x2 window
            // would not cover 9 rows evenly.
            activation.poolHeight = 3;
            activation.poolWidth = (4);
            activation = activation.padding(0, 0, 0, 0);
            activation.strideY = 3;
            activation.strideX = (4);
            activation.activationType = (1);
            activation.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_4_M.float32");
            activation.create();
        }
        {
            // 96 to 128 channels at 3x4: 128*96*9 = 110592 weights. ResizeBilinear is both pooled
            // into stack5 below and read later as the encoder half of the 256-channel
            // concatenation.
            Convolution conv = nn.newConvolution();
            conv.input = (stack4);
            conv.outputs.add(ResizeBilinear);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (84904);
            conv.weightsSize = (110592);
            conv.biasOffset = (195496);
            conv.biasSize = (128);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_conv_5_M.float32");
            conv.create();
        }
        {
            Activation activation = nn.newActivation();
            activation.input = (ResizeBilinear);
            activation.outputs.add(stack5);
            // A 3x4 window over a 3x4 map leaves a single position, so stack5 is 128x1x1.
            activation.poolHeight = 3;
            activation.poolWidth = (4);
            activation = activation.padding(0, 0, 0, 0);
            activation.strideY = 3;
            activation.strideX = (4);
            activation.activationType = (1);
            activation.name = ("operation_144x256_2018_07_19_jdoe_filtered__encoder_relu_5_M.float32");
            activation.create();
        }
        // Decoder: 1x1 convolution on the 1x1 latent, then upsampling and convolutions back to full size
        {
            // A 1x1 kernel without padding: 128*128*1 = 16384 weights. Unlike the encoder
            // convolutions, the decoder convolutions set fusedActivation to 1.
            Convolution conv = nn.newConvolution();
            conv.input = (stack5);
            conv.outputs.add(stack6);
            conv.kernelHeight = (1);
            conv.kernelWidth = (1);
            conv = conv.padding(0, 0, 0, 0);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.fusedActivation = (1);
            conv.weightsOffset = (195624);
            conv.weightsSize = (16384);
            conv.biasOffset = (212008);
            conv.biasSize = (128);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_5_M_M.float32");
            conv.create();
        }
        {
            // Scales 1x1 by 3 and 4 back to 3x4. This writes only channels 0-127 of the combined
            // tensor; channels 128-255 still hold the conv_5 output, since no other view overlaps
            // them.
            Upsampling upsampling = nn.newUpsampling();
            upsampling.input = (stack6);
            upsampling.outputs.add(decoderIn6);
            upsampling.scaleY = (3);
            upsampling.scaleX = (4);
            upsampling.name = "operation_144x256_2018_07_19_jdoe_filtered__upsampling_5.float32";
            upsampling.create();
        }
        {
            // Reads all 256 concatenated channels as one input, producing 64 channels: 64*256*9 =
            // 147456 weights.
            Convolution conv = nn.newConvolution();
            conv.input = (decoderIn6_and_ResizeBilinear);
            conv.outputs.add(ResizeNearestNeighbor);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.fusedActivation = (1);
            conv.weightsOffset = (212136);
            conv.weightsSize = (147456);
            conv.biasOffset = (359592);
            conv.biasSize = (64);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_4_M_M.float32");
            conv.create();
        }
        {
            // Scales 3x4 to 9x16 (3*3, 4*4), reversing the 3x4 pooling and filling channels 0-63
            // of the 160-channel tensor.
            Upsampling upsampling = nn.newUpsampling();
            upsampling.input = (ResizeNearestNeighbor);
            upsampling.outputs.add(decoderIn5);
            upsampling.scaleY = (3);
            upsampling.scaleX = (4);
            upsampling.name = "operation_144x256_2018_07_19_jdoe_filtered__upsampling_4.float32";
            upsampling.create();
        }
        {
            // 160 to 48 channels: 48*160*9 = 69120 weights, with biases at 359656+69120 = 428776.
            Convolution conv = nn.newConvolution();
            conv.input = (decoderIn5_and_ResizeBilinear_1);
            conv.outputs.add(ResizeNearestNeighbor_1);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.fusedActivation = (1);
            conv.weightsOffset = (359656);
            conv.weightsSize = (69120);
            conv.biasOffset = (428776);
            conv.biasSize = (48);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_3_M_M.float32");
            conv.create();
        }
        {
            // From here on, the scales are 2x2 to match the 2x2 pooling stages: 9x16 becomes
            // 18x32.
            Upsampling upsampling = nn.newUpsampling();
            upsampling.input = (ResizeNearestNeighbor_1);
            upsampling.outputs.add(decoderIn4);
            upsampling.scaleY = (2);
            upsampling.scaleX = (2);
            upsampling.name = "operation_144x256_2018_07_19_jdoe_filtered__upsampling_3.float32";
            upsampling.create();
        }
        {
            // 112 to 32 channels: 32*112*9 = 32256 weights.
            Convolution conv = nn.newConvolution();
            conv.input = (decoderIn4_and_ResizeNearestNeighbor_2);
            conv.outputs.add(ResizeNearestNeighbor_3);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.fusedActivation = (1);
            conv.weightsOffset = (428824);
            conv.weightsSize = (32256);
            conv.biasOffset = (461080);
            conv.biasSize = (32);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_2_M_M.float32");
            conv.create();
        }
        {
            // Scales 18x32 to 36x64 into the lower 32 channels of the 64-channel tensor.
            Upsampling upsampling = nn.newUpsampling();
            upsampling.input = (ResizeNearestNeighbor_3);
            upsampling.outputs.add(decoderIn3);
            upsampling.scaleY = (2);
            upsampling.scaleX = (2);
            upsampling.name = "operation_144x256_2018_07_19_jdoe_filtered__upsampling_2.float32";
            upsampling.create();
        }
        {
            // 64 to 24 channels: 24*64*9 = 13824 weights.
            Convolution conv = nn.newConvolution();
            conv.input = (decoderIn3_and_ResizeNearestNeighbor_4);
            conv.outputs.add(ResizeNearestNeighbor_5);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.fusedActivation = (1);
            conv.weightsOffset = (461112);
            conv.weightsSize = (13824);
            conv.biasOffset = (474936);
            conv.biasSize = (24);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_1_M_M.float32");
            conv.create();
        }
        {
            // Scales 36x64 to 72x128 into the lower 24 channels, beside the 24 channels from the
            // second encoder convolution.
            Upsampling upsampling = nn.newUpsampling();
            upsampling.input = (ResizeNearestNeighbor_5);
            upsampling.outputs.add(decoderIn2);
            upsampling.scaleY = (2);
            upsampling.scaleX = (2);
            upsampling.name = "operation_144x256_2018_07_19_jdoe_filtered__upsampling_1.float32";
            upsampling.create();
        }
        {
            // 48 to 16 channels: 16*48*9 = 6912 weights.
            Convolution conv = nn.newConvolution();
            conv.input = (decoderIn2_and_ResizeNearestNeighbor_6);
            conv.outputs.add(ResizeNearestNeighbor_7);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.fusedActivation = (1);
            conv.weightsOffset = (474960);
            conv.weightsSize = (6912);
            conv.biasOffset = (481872);
            conv.biasSize = (16);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered__decoder_conv_0_M_M.float32");
            conv.create();
        }
        {
            // Scales 72x128 to 144x256 into the first 16 channels. The other 16 still hold the
            // first encoder convolution's result.
            Upsampling upsampling = nn.newUpsampling();
            upsampling.input = (ResizeNearestNeighbor_7);
            upsampling.outputs.add(decoderIn1);
            upsampling.scaleY = (2);
            upsampling.scaleX = (2);
            upsampling.name = "operation_144x256_2018_07_19_jdoe_filtered__upsampling_0.float32";
            upsampling.create();
        }
        {
            // Final 32 to 4 channel convolution: 4*32*9 = 1152 weights plus 4 biases, ending at
            // 483040+4 = 483044. Unlike the other decoder convolutions, it leaves fusedActivation
            // unset.
            Convolution conv = nn.newConvolution();
            conv.input = (decoderIn1_and_ResizeNearestNeighbor_8);
            conv.outputs.add(output);
            conv.kernelHeight = (3);
            conv.kernelWidth = (3);
            conv = conv.padding(1, 1, 1, 1);
            conv.strideY = (1);
            conv.strideX = (1);
            conv.weightsOffset = (481888);
            conv.weightsSize = (1152);
            conv.biasOffset = (483040);
            conv.biasSize = (4);
            conv.name = ("operation_144x256_2018_07_19_jdoe_filtered_out_convolution.float32");
            conv.create();
        }
        {
            // Pairs the four-channel output with filteredInput as reference, using a channel count
            // of 1, the value getMaskChannel returns.
            OutputOperation operation = nn.newOutput();
            operation.input = (output);
            operation.reference = (filteredInput);
            operation.channels = (1);
            operation.name = ("operation_144x256_2018_07_19_jdoe_filtered_output.float32");
            operation.create();
        }
    }
}

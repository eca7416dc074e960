/*
 * Builds a fixed encoder–decoder network for 256×256 inputs by declaring tensors and committing
 * layers on the inherited nn builder, all inside the constructor. The encoder runs six 3×3
 * convolutions, each followed by 2×2 stride-2 pooling, taking 4 channels at 256×256 down to 96
 * channels at 4×4. An unpadded 3×3 convolution then yields 128 channels at 2×2. The decoder
 * alternates 2× upsampling with 3×3 convolutions. Each upsampling writes into the first channel
 * half of a concatenation tensor whose second half already holds the matching encoder convolution
 * output, so skip connections need no copy layer. Every tensor is a view into one allocation, and
 * every layer reads weights from one packed file.
 */
package com.fenriro.tech.demo.nn;

import network.ConvolutionLayer;
import network.InputLayer;
import network.NeuralNetwork;
import network.PoolingLayer;
import network.ReshapeLayer;
import network.Tensor;
import network.TensorBuilder;
import network.UpsamplingLayer;

/**
 * All graph construction happens in the constructor; the overridden getters only return constants
 * and keep no other state.
 */
public class NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11 extends NeuralNetwork {

    /**
     * Returned unchanged by getMaskChannel; nothing else in this class reads it.
     */
    static final int mask_channel = 1;
    /**
     * These sizes must agree with the 256×256 width and height written by hand into every tensor
     * shape below, since changing them here resizes nothing.
     */
    static final int inputSizeX = 256;
    static final int inputSizeY = 256;

    @Override
    public int getMaskChannel() {
        return mask_channel;
    }

    @Override
    public int getInputSizeX() {
        return inputSizeX;
    }

    @Override
    public int getInputSizeY() {
        return inputSizeY;
    }

    public NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11() {
        // Every weightsOffset and biasOffset below indexes into the data loaded here. The layers
        // pack their parameters back to back, each layer's weights followed by its biases.
        nn.loadWeights("URfywYdpDX.bin");

        // Every tensor below is a view into this one shared buffer
        Tensor input_1 = nn.tensor().allocate(3327488).build();
        // The view arguments are the buffer, a start element and an element count, and each count
        // equals the product of the shape. For example, 4×256×256 = 262144, so this region ends
        // exactly where _2_down_conv_0 begins.
        Tensor _1_resid_0 = nn.tensor().shape(1, 4, 256, 256).view(input_1, 0, 262144).build();
        Tensor _2_down_conv_0 = nn.tensor().shape(1, 1, 256, 256).view(input_1, 262144, 65536).build();
        // Starts at 1376256 = 327680 + 1048576, right after _32_concat_0. The same holds for each
        // pooled output: _4 follows _28_concat_1, _5 follows _24_concat_2, and so on, each placed
        // just after the concatenation region its pooling reads from.
        Tensor _3_down_relu_0 = nn.tensor().shape(1, 8, 128, 128).view(input_1, 1376256, 131072).build();
        Tensor _4_down_conv_1 = nn.tensor().shape(1, 16, 64, 64).view(input_1, 2031616, 65536).build();
        Tensor _5_down_conv_2 = nn.tensor().shape(1, 32, 32, 32).view(input_1, 2359296, 32768).build();
        Tensor _6_down_conv_3 = nn.tensor().shape(1, 48, 16, 16).view(input_1, 2490368, 12288).build();
        Tensor _7_down_conv_4 = nn.tensor().shape(1, 64, 8, 8).view(input_1, 2535424, 4096).build();
        Tensor _8_down_conv_5 = nn.tensor().shape(1, 96, 4, 4).view(input_1, 2551808, 1536).build();
        // The shape is 2×2 because the mid convolution is unpadded: 4 − 3 + 1 = 2. From here the
        // decoder outputs are stacked after _8_down_conv_5, ending with _35_out_convolution at
        // 2803200 + 262144 = 3065344.
        Tensor _9_mid_conv_ = nn.tensor().shape(1, 128, 2, 2).view(input_1, 2553344, 512).build();
        Tensor _10_mid_upsampling_ = nn.tensor().shape(1, 128, 4, 4).view(input_1, 2553856, 2048).build();
        Tensor _11_up_conv_5 = nn.tensor().shape(1, 96, 4, 4).view(input_1, 2555904, 1536).build();
        // 192 = 96 + 96 channels at 8×8 gives 12288 elements, covering exactly the two child
        // slices declared next.
        Tensor _12_concat_5 = nn.tensor().shape(1, 192, 8, 8).view(input_1, 2539520, 12288).build();
        // Channel slices of a concatenation tensor: upsampled path first, skip connection second
        TensorBuilder _13_upsampling_5_builder = nn.tensor().shape(1, 96, 8, 8).view(input_1, 2539520, 6144);
        // parent and channelOffset are assigned on the builder before build() is called; the
        // builder is not touched afterwards.
        _13_upsampling_5_builder.parent = _12_concat_5;
        _13_upsampling_5_builder.channelOffset = 0;
        Tensor _13_upsampling_5 = _13_upsampling_5_builder.build();
        // The view start and channelOffset must change together. Here 96 channels × 8 × 8 = 6144,
        // and 2539520 + 6144 = 2545664.
        TensorBuilder _14_down_conv_5_builder = nn.tensor().shape(1, 96, 8, 8).view(input_1, 2545664, 6144);
        _14_down_conv_5_builder.parent = _12_concat_5;
        _14_down_conv_5_builder.channelOffset = 96;
        Tensor _14_down_conv_5 = _14_down_conv_5_builder.build();
        Tensor _15_up_conv_4 = nn.tensor().shape(1, 64, 8, 8).view(input_1, 2557440, 4096).build();
        Tensor _16_concat_4 = nn.tensor().shape(1, 128, 16, 16).view(input_1, 2502656, 32768).build();
        TensorBuilder _17_upsampling_4_builder = nn.tensor().shape(1, 64, 16, 16).view(input_1, 2502656, 16384);
        _17_upsampling_4_builder.parent = _16_concat_4;
        _17_upsampling_4_builder.channelOffset = 0;
        Tensor _17_upsampling_4 = _17_upsampling_4_builder.build();
        // 64 channels × 16 × 16 = 16384, and 2502656 + 16384 = 2519040 is the start of the skip
        // half.
        TensorBuilder _18_down_conv_4_builder = nn.tensor().shape(1, 64, 16, 16).view(input_1, 2519040, 16384);
        _18_down_conv_4_builder.parent = _16_concat_4;
        _18_down_conv_4_builder.channelOffset = 64;
        Tensor _18_down_conv_4 = _18_down_conv_4_builder.build();
        Tensor _19_up_conv_3 = nn.tensor().shape(1, 48, 16, 16).view(input_1, 2561536, 12288).build();
        // 96 channels at 32×32 = 98304 elements, split into two 48-channel halves of 49152 each.
        Tensor _20_concat_3 = nn.tensor().shape(1, 96, 32, 32).view(input_1, 2392064, 98304).build();
        TensorBuilder _21_upsampling_3_builder = nn.tensor().shape(1, 48, 32, 32).view(input_1, 2392064, 49152);
        _21_upsampling_3_builder.parent = _20_concat_3;
        _21_upsampling_3_builder.channelOffset = 0;
        Tensor _21_upsampling_3 = _21_upsampling_3_builder.build();
        TensorBuilder _22_down_conv_3_builder = nn.tensor().shape(1, 48, 32, 32).view(input_1, 2441216, 49152);
        _22_down_conv_3_builder.parent = _20_concat_3;
        _22_down_conv_3_builder.channelOffset = 48;
        Tensor _22_down_conv_3 = _22_down_conv_3_builder.build();
        Tensor _23_up_conv_2 = nn.tensor().shape(1, 32, 32, 32).view(input_1, 2573824, 32768).build();
        Tensor _24_concat_2 = nn.tensor().shape(1, 64, 64, 64).view(input_1, 2097152, 262144).build();
        TensorBuilder _25_upsampling_2_builder = nn.tensor().shape(1, 32, 64, 64).view(input_1, 2097152, 131072);
        _25_upsampling_2_builder.parent = _24_concat_2;
        _25_upsampling_2_builder.channelOffset = 0;
        Tensor _25_upsampling_2 = _25_upsampling_2_builder.build();
        // 32 × 64 × 64 = 131072, and 2097152 + 131072 = 2228224.
        TensorBuilder _26_down_conv_2_builder = nn.tensor().shape(1, 32, 64, 64).view(input_1, 2228224, 131072);
        _26_down_conv_2_builder.parent = _24_concat_2;
        _26_down_conv_2_builder.channelOffset = 32;
        Tensor _26_down_conv_2 = _26_down_conv_2_builder.build();
        Tensor _27_up_conv_1 = nn.tensor().shape(1, 16, 64, 64).view(input_1, 2606592, 65536).build();
        Tensor _28_concat_1 = nn.tensor().shape(1, 32, 128, 128).view(input_1, 1507328, 524288).build();
        TensorBuilder _29_upsampling_1_builder = nn.tensor().shape(1, 16, 128, 128).view(input_1, 1507328, 262144);
        _29_upsampling_1_builder.parent = _28_concat_1;
        _29_upsampling_1_builder.channelOffset = 0;
        Tensor _29_upsampling_1 = _29_upsampling_1_builder.build();
        TensorBuilder _30_down_conv_1_builder = nn.tensor().shape(1, 16, 128, 128).view(input_1, 1769472, 262144);
        _30_down_conv_1_builder.parent = _28_concat_1;
        _30_down_conv_1_builder.channelOffset = 16;
        Tensor _30_down_conv_1 = _30_down_conv_1_builder.build();
        Tensor _31_up_conv_0 = nn.tensor().shape(1, 8, 128, 128).view(input_1, 2672128, 131072).build();
        // The largest concatenation: 16 channels × 256 × 256 = 1048576 elements, read only by
        // outConvolution.
        Tensor _32_concat_0 = nn.tensor().shape(1, 16, 256, 256).view(input_1, 327680, 1048576).build();
        TensorBuilder _33_upsampling_0_builder = nn.tensor().shape(1, 8, 256, 256).view(input_1, 327680, 524288);
        _33_upsampling_0_builder.parent = _32_concat_0;
        _33_upsampling_0_builder.channelOffset = 0;
        Tensor _33_upsampling_0 = _33_upsampling_0_builder.build();
        // 8 × 256 × 256 = 524288, and 327680 + 524288 = 851968.
        TensorBuilder _34_down_conv_0_builder = nn.tensor().shape(1, 8, 256, 256).view(input_1, 851968, 524288);
        _34_down_conv_0_builder.parent = _32_concat_0;
        _34_down_conv_0_builder.channelOffset = 8;
        Tensor _34_down_conv_0 = _34_down_conv_0_builder.build();
        // Same 4×256×256 shape as _1_resid_0, but placed in its own region past all the decoder
        // outputs.
        Tensor _35_out_convolution = nn.tensor().shape(1, 4, 256, 256).view(input_1, 2803200, 262144).build();

        // Reads the 1-channel 256×256 view and writes the 4-channel _1_resid_0, which is the
        // tensor downConv0 reads.
        InputLayer inYCbCrLayer = nn.inputLayer();
        inYCbCrLayer.input = _2_down_conv_0;
        inYCbCrLayer.outputs.add(_1_resid_0);
        inYCbCrLayer.name = "operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer.float32";
        inYCbCrLayer.commit();

        ConvolutionLayer downConv0 = nn.convolution();
        downConv0.input = _1_resid_0;
        // The output goes straight into the skip half of _32_concat_0. The pooling below and the
        // final outConvolution both read these same values, without any copy.
        downConv0.outputs.add(_34_down_conv_0);
        downConv0.kernelWidth = 3;
        downConv0.kernelHeight = 3;
        // The layer returned by padding() is the one configured and committed from here on. With a
        // 3×3 kernel, one pixel of padding on each side and stride 1, the size stays 256: (256 + 2
        // − 3)/1 + 1 = 256.
        ConvolutionLayer downConv0Padded = downConv0.padding(1, 1, 1, 1);
        downConv0Padded.strideX = 1;
        downConv0Padded.strideY = 1;
        downConv0Padded.weightsOffset = 0;
        // The weight count is kernelWidth × kernelHeight × input channels × output channels:
        // 3×3×4×8 = 288. biasOffset = 0 + 288, and with 8 biases the next layer's weights start at
        // 296.
        downConv0Padded.weightsSize = 288;
        downConv0Padded.biasOffset = 288;
        downConv0Padded.outputChannels = 8;
        downConv0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M.float32";
        downConv0Padded.commit();

        PoolingLayer downRelu0 = nn.pooling();
        // Reads the skip slice that downConv0 wrote, so this layer must run after downConv0 and
        // before anything reuses that slice.
        downRelu0.input = _34_down_conv_0;
        downRelu0.outputs.add(_3_down_relu_0);
        downRelu0.kernelWidth = 2;
        downRelu0.kernelHeight = 2;
        // With no padding, a 2×2 window and stride 2, the size halves: (256 − 2)/2 + 1 = 128,
        // matching the shape of _3_down_relu_0.
        PoolingLayer downRelu0Padded = downRelu0.padding(0, 0, 0, 0);
        downRelu0Padded.strideX = 2;
        downRelu0Padded.strideY = 2;
        // All six pooling layers set mode 1; no other mode appears in this network.
        downRelu0Padded.mode = 1;
        downRelu0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M.float32";
        downRelu0Padded.commit();

        ConvolutionLayer downConv1 = nn.convolution();
        downConv1.input = _3_down_relu_0;
        downConv1.outputs.add(_30_down_conv_1);
        downConv1.kernelWidth = 3;
        downConv1.kernelHeight = 3;
        ConvolutionLayer downConv1Padded = downConv1.padding(1, 1, 1, 1);
        downConv1Padded.strideX = 1;
        downConv1Padded.strideY = 1;
        // 296 = 288 + 8 biases from downConv0. Then 3×3×8×16 = 1152 weights, so the biases start
        // at 296 + 1152 = 1448.
        downConv1Padded.weightsOffset = 296;
        downConv1Padded.weightsSize = 1152;
        downConv1Padded.biasOffset = 1448;
        downConv1Padded.outputChannels = 16;
        downConv1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M.float32";
        downConv1Padded.commit();

        PoolingLayer downRelu1 = nn.pooling();
        downRelu1.input = _30_down_conv_1;
        downRelu1.outputs.add(_4_down_conv_1);
        downRelu1.kernelWidth = 2;
        downRelu1.kernelHeight = 2;
        PoolingLayer downRelu1Padded = downRelu1.padding(0, 0, 0, 0);
        downRelu1Padded.strideX = 2;
        downRelu1Padded.strideY = 2;
        downRelu1Padded.mode = 1;
        downRelu1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M.float32";
        downRelu1Padded.commit();

        ConvolutionLayer downConv2 = nn.convolution();
        downConv2.input = _4_down_conv_1;
        downConv2.outputs.add(_26_down_conv_2);
        downConv2.kernelWidth = 3;
        downConv2.kernelHeight = 3;
        ConvolutionLayer downConv2Padded = downConv2.padding(1, 1, 1, 1);
        downConv2Padded.strideX = 1;
        downConv2Padded.strideY = 1;
        // 1448 + 16 biases = 1464. Then 3×3×16×32 = 4608 weights, so the biases start at 6072.
        downConv2Padded.weightsOffset = 1464;
        downConv2Padded.weightsSize = 4608;
        downConv2Padded.biasOffset = 6072;
        downConv2Padded.outputChannels = 32;
        downConv2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M.float32";
        downConv2Padded.commit();

        PoolingLayer downRelu2 = nn.pooling();
        downRelu2.input = _26_down_conv_2;
        downRelu2.outputs.add(_5_down_conv_2);
        downRelu2.kernelWidth = 2;
        downRelu2.kernelHeight = 2;
        PoolingLayer downRelu2Padded = downRelu2.padding(0, 0, 0, 0);
        downRelu2Padded.strideX = 2;
        downRelu2Padded.strideY = 2;
        downRelu2Padded.mode = 1;
        downRelu2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M.float32";
        downRelu2Padded.commit();

        ConvolutionLayer downConv3 = nn.convolution();
        downConv3.input = _5_down_conv_2;
        downConv3.outputs.add(_22_down_conv_3);
        downConv3.kernelWidth = 3;
        downConv3.kernelHeight = 3;
        ConvolutionLayer downConv3Padded = downConv3.padding(1, 1, 1, 1);
        downConv3Padded.strideX = 1;
        downConv3Padded.strideY = 1;
        // 6072 + 32 = 6104. Then 3×3×32×48 = 13824 weights, so the biases start at 19928.
        downConv3Padded.weightsOffset = 6104;
        downConv3Padded.weightsSize = 13824;
        downConv3Padded.biasOffset = 19928;
        downConv3Padded.outputChannels = 48;
        downConv3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M.float32";
        downConv3Padded.commit();

        PoolingLayer downRelu3 = nn.pooling();
        downRelu3.input = _22_down_conv_3;
        downRelu3.outputs.add(_6_down_conv_3);
        downRelu3.kernelWidth = 2;
        downRelu3.kernelHeight = 2;
        PoolingLayer downRelu3Padded = downRelu3.padding(0, 0, 0, 0);
        downRelu3Padded.strideX = 2;
        downRelu3Padded.strideY = 2;
        downRelu3Padded.mode = 1;
        downRelu3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M.float32";
        downRelu3Padded.commit();

        ConvolutionLayer downConv4 = nn.convolution();
        downConv4.input = _6_down_conv_3;
        downConv4.outputs.add(_18_down_conv_4);
        downConv4.kernelWidth = 3;
        downConv4.kernelHeight = 3;
        ConvolutionLayer downConv4Padded = downConv4.padding(1, 1, 1, 1);
        downConv4Padded.strideX = 1;
        downConv4Padded.strideY = 1;
        // 19928 + 48 = 19976. Then 3×3×48×64 = 27648 weights, so the biases start at 47624.
        downConv4Padded.weightsOffset = 19976;
        downConv4Padded.weightsSize = 27648;
        downConv4Padded.biasOffset = 47624;
        downConv4Padded.outputChannels = 64;
        downConv4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M.float32";
        downConv4Padded.commit();

        PoolingLayer downRelu4 = nn.pooling();
        downRelu4.input = _18_down_conv_4;
        downRelu4.outputs.add(_7_down_conv_4);
        downRelu4.kernelWidth = 2;
        downRelu4.kernelHeight = 2;
        PoolingLayer downRelu4Padded = downRelu4.padding(0, 0, 0, 0);
        downRelu4Padded.strideX = 2;
        downRelu4Padded.strideY = 2;
        downRelu4Padded.mode = 1;
        downRelu4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M.float32";
        downRelu4Padded.commit();

        ConvolutionLayer downConv5 = nn.convolution();
        downConv5.input = _7_down_conv_4;
        // The output fills the skip half of _12_concat_5, which upsampling5 completes later by
        // filling the other half.
        downConv5.outputs.add(_14_down_conv_5);
        downConv5.kernelWidth = 3;
        downConv5.kernelHeight = 3;
        ConvolutionLayer downConv5Padded = downConv5.padding(1, 1, 1, 1);
        downConv5Padded.strideX = 1;
        downConv5Padded.strideY = 1;
        // 47624 + 64 = 47688. Then 3×3×64×96 = 55296 weights, so the biases start at 102984.
        downConv5Padded.weightsOffset = 47688;
        downConv5Padded.weightsSize = 55296;
        downConv5Padded.biasOffset = 102984;
        downConv5Padded.outputChannels = 96;
        downConv5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M.float32";
        downConv5Padded.commit();

        PoolingLayer downRelu5 = nn.pooling();
        downRelu5.input = _14_down_conv_5;
        // Pools 96 channels from 8×8 down to 4×4, the smallest map the encoder produces.
        downRelu5.outputs.add(_8_down_conv_5);
        downRelu5.kernelWidth = 2;
        downRelu5.kernelHeight = 2;
        PoolingLayer downRelu5Padded = downRelu5.padding(0, 0, 0, 0);
        downRelu5Padded.strideX = 2;
        downRelu5Padded.strideY = 2;
        downRelu5Padded.mode = 1;
        downRelu5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M.float32";
        downRelu5Padded.commit();

        ConvolutionLayer midConv = nn.convolution();
        midConv.input = _8_down_conv_5;
        midConv.outputs.add(_9_mid_conv_);
        midConv.kernelWidth = 3;
        midConv.kernelHeight = 3;
        // Zero padding here, unlike the other convolutions, shrinks 4×4 to 2×2.
        ConvolutionLayer midConvPadded = midConv.padding(0, 0, 0, 0);
        midConvPadded.strideX = 1;
        midConvPadded.strideY = 1;
        // activation is set to 1 only on this layer and the six upConv layers; the encoder
        // convolutions and outConvolution leave it unassigned.
        midConvPadded.activation = 1;
        midConvPadded.weightsOffset = 103080;
        // 3×3×96×128 = 110592 weights, so the biases start at 103080 + 110592 = 213672. The 128
        // biases end at 213800.
        midConvPadded.weightsSize = 110592;
        midConvPadded.biasOffset = 213672;
        midConvPadded.outputChannels = 128;
        midConvPadded.name = "operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M.float32";
        midConvPadded.commit();

        UpsamplingLayer midUpsampling = nn.upsampling();
        midUpsampling.input = _9_mid_conv_;
        midUpsampling.outputs.add(_10_mid_upsampling_);
        // Scaling by 2 on each axis turns the 2×2 map into the 4×4 shape of _10_mid_upsampling_.
        midUpsampling.scaleX = 2;
        midUpsampling.scaleY = 2;
        midUpsampling.name = "operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_.float32";
        midUpsampling.commit();

        ConvolutionLayer upConv5 = nn.convolution();
        upConv5.input = _10_mid_upsampling_;
        upConv5.outputs.add(_11_up_conv_5);
        upConv5.kernelWidth = 3;
        upConv5.kernelHeight = 3;
        ConvolutionLayer upConv5Padded = upConv5.padding(1, 1, 1, 1);
        upConv5Padded.strideX = 1;
        upConv5Padded.strideY = 1;
        upConv5Padded.activation = 1;
        upConv5Padded.weightsOffset = 213800;
        // 3×3×128×96 = 110592, the same count as the mid layer with input and output channel
        // counts swapped.
        upConv5Padded.weightsSize = 110592;
        upConv5Padded.biasOffset = 324392;
        upConv5Padded.outputChannels = 96;
        upConv5Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M.float32";
        upConv5Padded.commit();

        UpsamplingLayer upsampling5 = nn.upsampling();
        upsampling5.input = _11_up_conv_5;
        // Writes channels 0–95 of _12_concat_5, while downConv5 has already written channels
        // 96–191. Both halves must be filled before upConv4 reads the whole tensor.
        upsampling5.outputs.add(_13_upsampling_5);
        upsampling5.scaleX = 2;
        upsampling5.scaleY = 2;
        upsampling5.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_5.float32";
        upsampling5.commit();

        ConvolutionLayer upConv4 = nn.convolution();
        // Reads all 192 concatenated channels, so the weights are 3×3×192×64 = 110592, and 324488
        // + 110592 = 435080.
        upConv4.input = _12_concat_5;
        upConv4.outputs.add(_15_up_conv_4);
        upConv4.kernelWidth = 3;
        upConv4.kernelHeight = 3;
        ConvolutionLayer upConv4Padded = upConv4.padding(1, 1, 1, 1);
        upConv4Padded.strideX = 1;
        upConv4Padded.strideY = 1;
        upConv4Padded.activation = 1;
        upConv4Padded.weightsOffset = 324488;
        upConv4Padded.weightsSize = 110592;
        upConv4Padded.biasOffset = 435080;
        upConv4Padded.outputChannels = 64;
        upConv4Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M.float32";
        upConv4Padded.commit();

        UpsamplingLayer upsampling4 = nn.upsampling();
        upsampling4.input = _15_up_conv_4;
        // Fills channels 0–63 of _16_concat_4 at 16×16, beside downConv4's 64 channels.
        upsampling4.outputs.add(_17_upsampling_4);
        upsampling4.scaleX = 2;
        upsampling4.scaleY = 2;
        upsampling4.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_4.float32";
        upsampling4.commit();

        ConvolutionLayer upConv3 = nn.convolution();
        // 128 input channels: 3×3×128×48 = 55296, and 435144 + 55296 = 490440.
        upConv3.input = _16_concat_4;
        upConv3.outputs.add(_19_up_conv_3);
        upConv3.kernelWidth = 3;
        upConv3.kernelHeight = 3;
        ConvolutionLayer upConv3Padded = upConv3.padding(1, 1, 1, 1);
        upConv3Padded.strideX = 1;
        upConv3Padded.strideY = 1;
        upConv3Padded.activation = 1;
        upConv3Padded.weightsOffset = 435144;
        upConv3Padded.weightsSize = 55296;
        upConv3Padded.biasOffset = 490440;
        upConv3Padded.outputChannels = 48;
        upConv3Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M.float32";
        upConv3Padded.commit();

        UpsamplingLayer upsampling3 = nn.upsampling();
        upsampling3.input = _19_up_conv_3;
        upsampling3.outputs.add(_21_upsampling_3);
        upsampling3.scaleX = 2;
        upsampling3.scaleY = 2;
        upsampling3.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_3.float32";
        upsampling3.commit();

        ConvolutionLayer upConv2 = nn.convolution();
        // 96 input channels: 3×3×96×32 = 27648, and 490488 + 27648 = 518136.
        upConv2.input = _20_concat_3;
        upConv2.outputs.add(_23_up_conv_2);
        upConv2.kernelWidth = 3;
        upConv2.kernelHeight = 3;
        ConvolutionLayer upConv2Padded = upConv2.padding(1, 1, 1, 1);
        upConv2Padded.strideX = 1;
        upConv2Padded.strideY = 1;
        upConv2Padded.activation = 1;
        upConv2Padded.weightsOffset = 490488;
        upConv2Padded.weightsSize = 27648;
        upConv2Padded.biasOffset = 518136;
        upConv2Padded.outputChannels = 32;
        upConv2Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M.float32";
        upConv2Padded.commit();

        UpsamplingLayer upsampling2 = nn.upsampling();
        upsampling2.input = _23_up_conv_2;
        upsampling2.outputs.add(_25_upsampling_2);
        upsampling2.scaleX = 2;
        upsampling2.scaleY = 2;
        upsampling2.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_2.float32";
        upsampling2.commit();

        ConvolutionLayer upConv1 = nn.convolution();
        // 64 input channels: 3×3×64×16 = 9216, and 518168 + 9216 = 527384.
        upConv1.input = _24_concat_2;
        upConv1.outputs.add(_27_up_conv_1);
        upConv1.kernelWidth = 3;
        upConv1.kernelHeight = 3;
        ConvolutionLayer upConv1Padded = upConv1.padding(1, 1, 1, 1);
        upConv1Padded.strideX = 1;
        upConv1Padded.strideY = 1;
        upConv1Padded.activation = 1;
        upConv1Padded.weightsOffset = 518168;
        upConv1Padded.weightsSize = 9216;
        upConv1Padded.biasOffset = 527384;
        upConv1Padded.outputChannels = 16;
        upConv1Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M.float32";
        upConv1Padded.commit();

        UpsamplingLayer upsampling1 = nn.upsampling();
        upsampling1.input = _27_up_conv_1;
        // Upsamples 16 channels from 64×64 to 128×128 into the first half of _28_concat_1.
        upsampling1.outputs.add(_29_upsampling_1);
        upsampling1.scaleX = 2;
        upsampling1.scaleY = 2;
        upsampling1.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_1.float32";
        upsampling1.commit();

        ConvolutionLayer upConv0 = nn.convolution();
        // 32 input channels: 3×3×32×8 = 2304, and 527400 + 2304 = 529704.
        upConv0.input = _28_concat_1;
        upConv0.outputs.add(_31_up_conv_0);
        upConv0.kernelWidth = 3;
        upConv0.kernelHeight = 3;
        ConvolutionLayer upConv0Padded = upConv0.padding(1, 1, 1, 1);
        upConv0Padded.strideX = 1;
        upConv0Padded.strideY = 1;
        upConv0Padded.activation = 1;
        upConv0Padded.weightsOffset = 527400;
        upConv0Padded.weightsSize = 2304;
        upConv0Padded.biasOffset = 529704;
        upConv0Padded.outputChannels = 8;
        upConv0Padded.name = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M.float32";
        upConv0Padded.commit();

        UpsamplingLayer upsampling0 = nn.upsampling();
        upsampling0.input = _31_up_conv_0;
        // The last upsampling brings 8 channels back to 256×256. This completes _32_concat_0,
        // whose other half downConv0 wrote at the very start.
        upsampling0.outputs.add(_33_upsampling_0);
        upsampling0.scaleX = 2;
        upsampling0.scaleY = 2;
        upsampling0.name = "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_0.float32";
        upsampling0.commit();

        ConvolutionLayer outConvolution = nn.convolution();
        // 16 input channels: 3×3×16×4 = 576, and 529712 + 576 = 530288. The 4 biases occupy
        // 530288–530291, the last parameters read from the file.
        outConvolution.input = _32_concat_0;
        outConvolution.outputs.add(_35_out_convolution);
        outConvolution.kernelWidth = 3;
        outConvolution.kernelHeight = 3;
        ConvolutionLayer outConvolutionPadded = outConvolution.padding(1, 1, 1, 1);
        outConvolutionPadded.strideX = 1;
        outConvolutionPadded.strideY = 1;
        outConvolutionPadded.weightsOffset = 529712;
        outConvolutionPadded.weightsSize = 576;
        outConvolutionPadded.biasOffset = 530288;
        // Four output channels match the channel count of _1_resid_0 produced by the input layer.
        outConvolutionPadded.outputChannels = 4;
        outConvolutionPadded.name = "operation_YCbCrA_IRI_UNET_relu_activation_out_convolution.float32";
        outConvolutionPadded.commit();

        // The result is written back into the input tensor
        ReshapeLayer reshape = nn.reshape();
        reshape.input = _35_out_convolution;
        // The target is the same 1-channel view the input layer reads. Any later read of
        // _2_down_conv_0 therefore sees the network output, not the original input.
        reshape.output = _2_down_conv_0;
        // channels = 1 matches the 1-channel shape of _2_down_conv_0.
        reshape.channels = 1;
        reshape.name = "operation_YCbCrA_IRI_UNET_relu_activation_reshape_M.float32";
        reshape.commit();
    }
}

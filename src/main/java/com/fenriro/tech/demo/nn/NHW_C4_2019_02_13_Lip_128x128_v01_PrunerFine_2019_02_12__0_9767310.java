/*
 * Builds a fixed 128×128 encoder–decoder network. Four 2×2 max-pools take a 4-channel image down
 * to 8×8 while 3×3 convolutions widen it from 4 to 64 channels. A fifth pool and three 4×4
 * convolutions then work at 4×4. Five 2× up-samplings, each followed by convolutions, bring the
 * data back to 4 channels at 128×128, and a last convolution and an activation layer write into
 * the single-channel mask view. All intermediate results are non-overlapping, end-to-end views of
 * one 785408-element tensor, and each convolution takes its weights, bias and activation
 * parameters from consecutive ranges of the loaded weight data, in layer order. Each layer reads
 * only the output of the layer added just before it, so no result skips ahead to a later layer.
 */
package com.fenriro.tech.demo.nn;

import neuralnet.ConvolutionLayer;
import neuralnet.InputLayer;
import neuralnet.Layers;
import neuralnet.MaxPoolingLayer;
import neuralnet.NetworkModel;
import neuralnet.Tensor;
import neuralnet.UpSamplingLayer;

/**
 * Declares no fields of its own, so the layer graph exists only through what the constructor
 * commits; creating an instance is what loads the weights and builds the network.
 */
public class NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310 extends NetworkModel {

    /**
     * Steps run in this order: weights, then the shared memory and its views, then layers in
     * data-flow order. Weight offsets are absolute positions, so inserting or resizing a layer
     * means shifting every later offset, and adding a view means shifting every later view offset.
     */
    public NHW_C4_2019_02_13_Lip_128x128_v01_PrunerFine_2019_02_12__0_9767310() {
        // Every weightsOffset, biasOffset and activationParamsOffset below is an absolute position
        // in this loaded data. The ranges are packed with no gaps, ending at 710740 after the
        // final convolution's bias.
        nn.loadWeights("pytLptvqBJ.bin");
        // Every tensor below is a view into this one shared memory block.
        Tensor memory = nn.newTensor().size(785408).build();
        // Views are packed end to end: each offset is the previous offset plus the previous size,
        // and each size is the product of its shape, e.g. 4 × 128 × 128 = 65536 for the image.
        Tensor image = nn.newTensor().shape(1, 4, 128, 128).view(memory, 0, 65536).build();
        // 1 × 128 × 128 = 16384 values. The input layer uses this view as its source, and the
        // final activation uses it as its destination.
        Tensor mask = nn.newTensor().shape(1, 1, 128, 128).view(memory, 65536, 16384).build();
        // Starts at 81920 = 65536 + 16384, right after image and mask. In the encoder each pool
        // quarters the values at the same channel count and each following convolution doubles the
        // channels, e.g. 65536 → 16384 → 32768.
        Tensor downs0Out = nn.newTensor().shape(1, 4, 128, 128).view(memory, 81920, 65536).build();
        Tensor pool1Out = nn.newTensor().shape(1, 4, 64, 64).view(memory, 147456, 16384).build();
        Tensor downs1Out = nn.newTensor().shape(1, 8, 64, 64).view(memory, 163840, 32768).build();
        Tensor pool2Out = nn.newTensor().shape(1, 8, 32, 32).view(memory, 196608, 8192).build();
        Tensor downs2Out = nn.newTensor().shape(1, 16, 32, 32).view(memory, 204800, 16384).build();
        Tensor pool3Out = nn.newTensor().shape(1, 16, 16, 16).view(memory, 221184, 4096).build();
        Tensor downs3Out = nn.newTensor().shape(1, 32, 16, 16).view(memory, 225280, 8192).build();
        Tensor pool4Out = nn.newTensor().shape(1, 32, 8, 8).view(memory, 233472, 2048).build();
        Tensor downs4Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 235520, 4096).build();
        // The four downS views are each 64 × 8 × 8 = 4096, because those convolutions keep both
        // the channel count and the spatial size.
        Tensor downS1Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 239616, 4096).build();
        Tensor downS2Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 243712, 4096).build();
        Tensor downS3Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 247808, 4096).build();
        Tensor downS4Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 251904, 4096).build();
        Tensor pool5Out = nn.newTensor().shape(1, 64, 4, 4).view(memory, 256000, 1024).build();
        // 128 × 4 × 4 = 2048: the widest channel count, at the smallest spatial size.
        Tensor downS5Out = nn.newTensor().shape(1, 128, 4, 4).view(memory, 257024, 2048).build();
        Tensor upS0Out = nn.newTensor().shape(1, 64, 4, 4).view(memory, 259072, 1024).build();
        Tensor upS01Out = nn.newTensor().shape(1, 64, 4, 4).view(memory, 260096, 1024).build();
        Tensor upSampling1Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 261120, 4096).build();
        Tensor upS1Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 265216, 4096).build();
        Tensor upS2Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 269312, 4096).build();
        Tensor upS3Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 273408, 4096).build();
        Tensor upS4Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 277504, 4096).build();
        Tensor ups0Out = nn.newTensor().shape(1, 64, 8, 8).view(memory, 281600, 4096).build();
        // Up-sampling quadruples the values at a fixed channel count: 64 × 8 × 8 = 4096 becomes 64
        // × 16 × 16 = 16384.
        Tensor upSampling2Out = nn.newTensor().shape(1, 64, 16, 16).view(memory, 285696, 16384).build();
        Tensor ups1Out = nn.newTensor().shape(1, 32, 16, 16).view(memory, 302080, 8192).build();
        Tensor upSampling3Out = nn.newTensor().shape(1, 32, 32, 32).view(memory, 310272, 32768).build();
        Tensor ups2Out = nn.newTensor().shape(1, 16, 32, 32).view(memory, 343040, 16384).build();
        Tensor upSampling4Out = nn.newTensor().shape(1, 16, 64, 64).view(memory, 359424, 65536).build();
        Tensor ups3Out = nn.newTensor().shape(1, 8, 64, 64).view(memory, 424960, 32768).build();
        // The largest view, 8 × 128 × 128 = 131072 values, holds the last up-sampled result before
        // it is narrowed to 4 channels.
        Tensor upSampling5Out = nn.newTensor().shape(1, 8, 128, 128).view(memory, 457728, 131072).build();
        Tensor ups4Out = nn.newTensor().shape(1, 4, 128, 128).view(memory, 588800, 65536).build();
        // Ends at 654336 + 65536 = 719872, inside the 785408-element block. Apart from the mask,
        // which is written last, no layer writes into another layer's view.
        Tensor finalConvOut = nn.newTensor().shape(1, 4, 128, 128).view(memory, 654336, 65536).build();
        // Wired with mask as its source and image as its output; image then feeds the first
        // convolution.
        InputLayer inputLayer = nn.addInput();
        inputLayer.source = mask;
        inputLayer.outputs.add(image);
        inputLayer.name = "operation_input_1.float32";
        inputLayer.commit();
        // Each convolution is set up in two stages. Input, output and kernel size go on the object
        // from addConvolution; stride, activation, weight ranges and name go on the object
        // padding() returns, and commit is called on that second object.
        ConvolutionLayer convDowns0 = nn.addConvolution();
        convDowns0.input = image;
        convDowns0.outputs.add(downs0Out);
        convDowns0.kernelWidth = 3;
        convDowns0.kernelHeight = 3;
        // A pad of 1 on every side keeps a 3×3, stride-1 convolution at the same size: 128 + 1 + 1
        // − 3 + 1 = 128.
        ConvolutionLayer convDowns0Padded = convDowns0.padding(1, 1, 1, 1);
        convDowns0Padded.strideX = 1;
        convDowns0Padded.strideY = 1;
        // Activation type 4 is set on every convolution here except the final one, which sets
        // none.
        convDowns0Padded.activationType = 4;
        // For 4 input and 4 output channels with a 3×3 kernel, 4 × 4 × 9 = 144 values start at 0.
        // One bias per output channel follows at 144, then activation parameters at 148, so the
        // next layer begins at 152.
        convDowns0Padded.weightsOffset = 0;
        convDowns0Padded.weightsSize = 144;
        convDowns0Padded.biasOffset = 144;
        convDowns0Padded.biasSize = 4;
        convDowns0Padded.activationParamsOffset = 148;
        convDowns0Padded.activationParamsSize = 4;
        convDowns0Padded.name = "operation_conv2d_downs__0_1_M_M.float32";
        convDowns0Padded.commit();
        // 2×2 windows with stride 2 and no padding halve each side: (128 − 2) / 2 + 1 = 64.
        MaxPoolingLayer pool1 = nn.addMaxPooling();
        pool1.input = downs0Out;
        pool1.outputs.add(pool1Out);
        pool1.poolWidth = 2;
        pool1.poolHeight = 2;
        MaxPoolingLayer pool1Padded = pool1.padding(0, 0, 0, 0);
        pool1Padded.strideX = 2;
        pool1Padded.strideY = 2;
        pool1Padded.name = "operation_max_pooling2d_1.float32";
        pool1Padded.commit();
        ConvolutionLayer convDowns1 = nn.addConvolution();
        convDowns1.input = pool1Out;
        convDowns1.outputs.add(downs1Out);
        convDowns1.kernelWidth = 3;
        convDowns1.kernelHeight = 3;
        ConvolutionLayer convDowns1Padded = convDowns1.padding(1, 1, 1, 1);
        convDowns1Padded.strideX = 1;
        convDowns1Padded.strideY = 1;
        convDowns1Padded.activationType = 4;
        // For 4 → 8 channels, 8 × 4 × 9 = 288 weights start at 152, exactly where the previous
        // layer's activation parameters end.
        convDowns1Padded.weightsOffset = 152;
        convDowns1Padded.weightsSize = 288;
        convDowns1Padded.biasOffset = 440;
        convDowns1Padded.biasSize = 8;
        convDowns1Padded.activationParamsOffset = 448;
        convDowns1Padded.activationParamsSize = 8;
        convDowns1Padded.name = "operation_conv2d_downs_1_1_M_M.float32";
        convDowns1Padded.commit();
        MaxPoolingLayer pool2 = nn.addMaxPooling();
        pool2.input = downs1Out;
        pool2.outputs.add(pool2Out);
        pool2.poolWidth = 2;
        pool2.poolHeight = 2;
        MaxPoolingLayer pool2Padded = pool2.padding(0, 0, 0, 0);
        pool2Padded.strideX = 2;
        pool2Padded.strideY = 2;
        pool2Padded.name = "operation_max_pooling2d_2.float32";
        pool2Padded.commit();
        ConvolutionLayer convDowns2 = nn.addConvolution();
        convDowns2.input = pool2Out;
        convDowns2.outputs.add(downs2Out);
        convDowns2.kernelWidth = 3;
        convDowns2.kernelHeight = 3;
        ConvolutionLayer convDowns2Padded = convDowns2.padding(1, 1, 1, 1);
        convDowns2Padded.strideX = 1;
        convDowns2Padded.strideY = 1;
        convDowns2Padded.activationType = 4;
        convDowns2Padded.weightsOffset = 456;
        convDowns2Padded.weightsSize = 1152;
        convDowns2Padded.biasOffset = 1608;
        convDowns2Padded.biasSize = 16;
        convDowns2Padded.activationParamsOffset = 1624;
        convDowns2Padded.activationParamsSize = 16;
        convDowns2Padded.name = "operation_conv2d_downs_2_1_M_M.float32";
        convDowns2Padded.commit();
        MaxPoolingLayer pool3 = nn.addMaxPooling();
        pool3.input = downs2Out;
        pool3.outputs.add(pool3Out);
        pool3.poolWidth = 2;
        pool3.poolHeight = 2;
        MaxPoolingLayer pool3Padded = pool3.padding(0, 0, 0, 0);
        pool3Padded.strideX = 2;
        pool3Padded.strideY = 2;
        pool3Padded.name = "operation_max_pooling2d_3.float32";
        pool3Padded.commit();
        ConvolutionLayer convDowns3 = nn.addConvolution();
        convDowns3.input = pool3Out;
        convDowns3.outputs.add(downs3Out);
        convDowns3.kernelWidth = 3;
        convDowns3.kernelHeight = 3;
        ConvolutionLayer convDowns3Padded = convDowns3.padding(1, 1, 1, 1);
        convDowns3Padded.strideX = 1;
        convDowns3Padded.strideY = 1;
        convDowns3Padded.activationType = 4;
        convDowns3Padded.weightsOffset = 1640;
        convDowns3Padded.weightsSize = 4608;
        convDowns3Padded.biasOffset = 6248;
        convDowns3Padded.biasSize = 32;
        convDowns3Padded.activationParamsOffset = 6280;
        convDowns3Padded.activationParamsSize = 32;
        convDowns3Padded.name = "operation_conv2d_downs_3_1_M_M.float32";
        convDowns3Padded.commit();
        MaxPoolingLayer pool4 = nn.addMaxPooling();
        pool4.input = downs3Out;
        pool4.outputs.add(pool4Out);
        pool4.poolWidth = 2;
        pool4.poolHeight = 2;
        MaxPoolingLayer pool4Padded = pool4.padding(0, 0, 0, 0);
        pool4Padded.strideX = 2;
        pool4Padded.strideY = 2;
        pool4Padded.name = "operation_max_pooling2d_4.float32";
        pool4Padded.commit();
        // Brings the encoder to 64 channels at 8×8 with 64 × 32 × 9 = 18432 weights. Every later
        // 3×3, 64-to-64 layer uses 64 × 64 × 9 = 36864.
        ConvolutionLayer convDowns4 = nn.addConvolution();
        convDowns4.input = pool4Out;
        convDowns4.outputs.add(downs4Out);
        convDowns4.kernelWidth = 3;
        convDowns4.kernelHeight = 3;
        ConvolutionLayer convDowns4Padded = convDowns4.padding(1, 1, 1, 1);
        convDowns4Padded.strideX = 1;
        convDowns4Padded.strideY = 1;
        convDowns4Padded.activationType = 4;
        convDowns4Padded.weightsOffset = 6312;
        convDowns4Padded.weightsSize = 18432;
        convDowns4Padded.biasOffset = 24744;
        convDowns4Padded.biasSize = 64;
        convDowns4Padded.activationParamsOffset = 24808;
        convDowns4Padded.activationParamsSize = 64;
        convDowns4Padded.name = "operation_conv2d_downs_4_1_M_M.float32";
        convDowns4Padded.commit();
        // downS1 through downS4 each map 64 channels to 64 at 8×8 and run in a chain, each reading
        // the view written by the one before.
        ConvolutionLayer convDownS1 = nn.addConvolution();
        convDownS1.input = downs4Out;
        convDownS1.outputs.add(downS1Out);
        convDownS1.kernelWidth = 3;
        convDownS1.kernelHeight = 3;
        ConvolutionLayer convDownS1Padded = convDownS1.padding(1, 1, 1, 1);
        convDownS1Padded.strideX = 1;
        convDownS1Padded.strideY = 1;
        convDownS1Padded.activationType = 4;
        convDownS1Padded.weightsOffset = 24872;
        convDownS1Padded.weightsSize = 36864;
        convDownS1Padded.biasOffset = 61736;
        convDownS1Padded.biasSize = 64;
        convDownS1Padded.activationParamsOffset = 61800;
        convDownS1Padded.activationParamsSize = 64;
        convDownS1Padded.name = "operation_conv2d_down_s1_M_M.float32";
        convDownS1Padded.commit();
        ConvolutionLayer convDownS2 = nn.addConvolution();
        convDownS2.input = downS1Out;
        convDownS2.outputs.add(downS2Out);
        convDownS2.kernelWidth = 3;
        convDownS2.kernelHeight = 3;
        ConvolutionLayer convDownS2Padded = convDownS2.padding(1, 1, 1, 1);
        convDownS2Padded.strideX = 1;
        convDownS2Padded.strideY = 1;
        convDownS2Padded.activationType = 4;
        convDownS2Padded.weightsOffset = 61864;
        convDownS2Padded.weightsSize = 36864;
        convDownS2Padded.biasOffset = 98728;
        convDownS2Padded.biasSize = 64;
        convDownS2Padded.activationParamsOffset = 98792;
        convDownS2Padded.activationParamsSize = 64;
        convDownS2Padded.name = "operation_conv2d_down_s2_M_M.float32";
        convDownS2Padded.commit();
        ConvolutionLayer convDownS3 = nn.addConvolution();
        convDownS3.input = downS2Out;
        convDownS3.outputs.add(downS3Out);
        convDownS3.kernelWidth = 3;
        convDownS3.kernelHeight = 3;
        ConvolutionLayer convDownS3Padded = convDownS3.padding(1, 1, 1, 1);
        convDownS3Padded.strideX = 1;
        convDownS3Padded.strideY = 1;
        convDownS3Padded.activationType = 4;
        convDownS3Padded.weightsOffset = 98856;
        convDownS3Padded.weightsSize = 36864;
        convDownS3Padded.biasOffset = 135720;
        convDownS3Padded.biasSize = 64;
        convDownS3Padded.activationParamsOffset = 135784;
        convDownS3Padded.activationParamsSize = 64;
        convDownS3Padded.name = "operation_conv2d_down_s3_M_M.float32";
        convDownS3Padded.commit();
        ConvolutionLayer convDownS4 = nn.addConvolution();
        convDownS4.input = downS3Out;
        convDownS4.outputs.add(downS4Out);
        convDownS4.kernelWidth = 3;
        convDownS4.kernelHeight = 3;
        ConvolutionLayer convDownS4Padded = convDownS4.padding(1, 1, 1, 1);
        convDownS4Padded.strideX = 1;
        convDownS4Padded.strideY = 1;
        convDownS4Padded.activationType = 4;
        convDownS4Padded.weightsOffset = 135848;
        convDownS4Padded.weightsSize = 36864;
        convDownS4Padded.biasOffset = 172712;
        convDownS4Padded.biasSize = 64;
        convDownS4Padded.activationParamsOffset = 172776;
        convDownS4Padded.activationParamsSize = 64;
        convDownS4Padded.name = "operation_conv2d_down_s4_M_M.float32";
        convDownS4Padded.commit();
        // Fifth pooling takes 64 channels from 8×8 to 4×4, so 4096 values become 1024.
        MaxPoolingLayer pool5 = nn.addMaxPooling();
        pool5.input = downS4Out;
        pool5.outputs.add(pool5Out);
        pool5.poolWidth = 2;
        pool5.poolHeight = 2;
        MaxPoolingLayer pool5Padded = pool5.padding(0, 0, 0, 0);
        pool5Padded.strideX = 2;
        pool5Padded.strideY = 2;
        pool5Padded.name = "operation_max_pooling2d_5.float32";
        pool5Padded.commit();
        // 4x4 kernels with asymmetric padding keep the spatial size.
        ConvolutionLayer convDownS5 = nn.addConvolution();
        convDownS5.input = pool5Out;
        convDownS5.outputs.add(downS5Out);
        // A 4×4 kernel from 64 to 128 channels needs 128 × 64 × 16 = 131072 weights, followed by
        // 128 bias and 128 activation-parameter values.
        convDownS5.kernelWidth = 4;
        convDownS5.kernelHeight = 4;
        // The pads of 1 and 2 add three cells per axis, so 4 + 3 − 4 + 1 = 4, matching the 4 × 4
        // output view. Any other split of these pads would not fit that view.
        ConvolutionLayer convDownS5Padded = convDownS5.padding(1, 2, 1, 2);
        convDownS5Padded.strideX = 1;
        convDownS5Padded.strideY = 1;
        convDownS5Padded.activationType = 4;
        convDownS5Padded.weightsOffset = 172840;
        convDownS5Padded.weightsSize = 131072;
        convDownS5Padded.biasOffset = 303912;
        convDownS5Padded.biasSize = 128;
        convDownS5Padded.activationParamsOffset = 304040;
        convDownS5Padded.activationParamsSize = 128;
        convDownS5Padded.name = "operation_conv2d_down_s5_M_M.float32";
        convDownS5Padded.commit();
        // Goes back from 128 to 64 channels at 4×4. 64 × 128 × 16 = 131072 weights is the same
        // count as the layer before, but this layer has only 64 bias values.
        ConvolutionLayer convUpS0 = nn.addConvolution();
        convUpS0.input = downS5Out;
        convUpS0.outputs.add(upS0Out);
        convUpS0.kernelWidth = 4;
        convUpS0.kernelHeight = 4;
        ConvolutionLayer convUpS0Padded = convUpS0.padding(1, 2, 1, 2);
        convUpS0Padded.strideX = 1;
        convUpS0Padded.strideY = 1;
        convUpS0Padded.activationType = 4;
        convUpS0Padded.weightsOffset = 304168;
        convUpS0Padded.weightsSize = 131072;
        convUpS0Padded.biasOffset = 435240;
        convUpS0Padded.biasSize = 64;
        convUpS0Padded.activationParamsOffset = 435304;
        convUpS0Padded.activationParamsSize = 64;
        convUpS0Padded.name = "operation_conv2d_up_s0_M_M.float32";
        convUpS0Padded.commit();
        // Third 4×4 convolution, 64 to 64 channels: 64 × 64 × 16 = 65536 weights at 435368, ending
        // with its activation parameters at 501032.
        ConvolutionLayer convUpS01 = nn.addConvolution();
        convUpS01.input = upS0Out;
        convUpS01.outputs.add(upS01Out);
        convUpS01.kernelWidth = 4;
        convUpS01.kernelHeight = 4;
        ConvolutionLayer convUpS01Padded = convUpS01.padding(1, 2, 1, 2);
        convUpS01Padded.strideX = 1;
        convUpS01Padded.strideY = 1;
        convUpS01Padded.activationType = 4;
        convUpS01Padded.weightsOffset = 435368;
        convUpS01Padded.weightsSize = 65536;
        convUpS01Padded.biasOffset = 500904;
        convUpS01Padded.biasSize = 64;
        convUpS01Padded.activationParamsOffset = 500968;
        convUpS01Padded.activationParamsSize = 64;
        convUpS01Padded.name = "operation_conv2d_up_s01_M_M.float32";
        convUpS01Padded.commit();
        // Doubling each axis turns 64 × 4 × 4 into 64 × 8 × 8. Up-sampling takes no weights, so
        // the next convolution's offsets continue from 501032.
        UpSamplingLayer upSampling1 = nn.addUpSampling();
        upSampling1.input = upS01Out;
        upSampling1.outputs.add(upSampling1Out);
        upSampling1.scaleX = 2;
        upSampling1.scaleY = 2;
        upSampling1.name = "operation_up_sampling2d_1.float32";
        upSampling1.commit();
        // Five 3×3, 64-to-64 convolutions follow at 8×8 (upS1 to upS4, then ups0). Each takes
        // 36864 + 64 + 64 = 36992 values after the previous one, e.g. 501032 + 36992 = 538024.
        ConvolutionLayer convUpS1 = nn.addConvolution();
        convUpS1.input = upSampling1Out;
        convUpS1.outputs.add(upS1Out);
        convUpS1.kernelWidth = 3;
        convUpS1.kernelHeight = 3;
        ConvolutionLayer convUpS1Padded = convUpS1.padding(1, 1, 1, 1);
        convUpS1Padded.strideX = 1;
        convUpS1Padded.strideY = 1;
        convUpS1Padded.activationType = 4;
        convUpS1Padded.weightsOffset = 501032;
        convUpS1Padded.weightsSize = 36864;
        convUpS1Padded.biasOffset = 537896;
        convUpS1Padded.biasSize = 64;
        convUpS1Padded.activationParamsOffset = 537960;
        convUpS1Padded.activationParamsSize = 64;
        convUpS1Padded.name = "operation_conv2d_up_s1_M_M.float32";
        convUpS1Padded.commit();
        ConvolutionLayer convUpS2 = nn.addConvolution();
        convUpS2.input = upS1Out;
        convUpS2.outputs.add(upS2Out);
        convUpS2.kernelWidth = 3;
        convUpS2.kernelHeight = 3;
        ConvolutionLayer convUpS2Padded = convUpS2.padding(1, 1, 1, 1);
        convUpS2Padded.strideX = 1;
        convUpS2Padded.strideY = 1;
        convUpS2Padded.activationType = 4;
        convUpS2Padded.weightsOffset = 538024;
        convUpS2Padded.weightsSize = 36864;
        convUpS2Padded.biasOffset = 574888;
        convUpS2Padded.biasSize = 64;
        convUpS2Padded.activationParamsOffset = 574952;
        convUpS2Padded.activationParamsSize = 64;
        convUpS2Padded.name = "operation_conv2d_up_s2_M_M.float32";
        convUpS2Padded.commit();
        ConvolutionLayer convUpS3 = nn.addConvolution();
        convUpS3.input = upS2Out;
        convUpS3.outputs.add(upS3Out);
        convUpS3.kernelWidth = 3;
        convUpS3.kernelHeight = 3;
        ConvolutionLayer convUpS3Padded = convUpS3.padding(1, 1, 1, 1);
        convUpS3Padded.strideX = 1;
        convUpS3Padded.strideY = 1;
        convUpS3Padded.activationType = 4;
        convUpS3Padded.weightsOffset = 575016;
        convUpS3Padded.weightsSize = 36864;
        convUpS3Padded.biasOffset = 611880;
        convUpS3Padded.biasSize = 64;
        convUpS3Padded.activationParamsOffset = 611944;
        convUpS3Padded.activationParamsSize = 64;
        convUpS3Padded.name = "operation_conv2d_up_s3_M_M.float32";
        convUpS3Padded.commit();
        ConvolutionLayer convUpS4 = nn.addConvolution();
        convUpS4.input = upS3Out;
        convUpS4.outputs.add(upS4Out);
        convUpS4.kernelWidth = 3;
        convUpS4.kernelHeight = 3;
        ConvolutionLayer convUpS4Padded = convUpS4.padding(1, 1, 1, 1);
        convUpS4Padded.strideX = 1;
        convUpS4Padded.strideY = 1;
        convUpS4Padded.activationType = 4;
        convUpS4Padded.weightsOffset = 612008;
        convUpS4Padded.weightsSize = 36864;
        convUpS4Padded.biasOffset = 648872;
        convUpS4Padded.biasSize = 64;
        convUpS4Padded.activationParamsOffset = 648936;
        convUpS4Padded.activationParamsSize = 64;
        convUpS4Padded.name = "operation_conv2d_up_s4_M_M.float32";
        convUpS4Padded.commit();
        ConvolutionLayer convUps0 = nn.addConvolution();
        convUps0.input = upS4Out;
        convUps0.outputs.add(ups0Out);
        convUps0.kernelWidth = 3;
        convUps0.kernelHeight = 3;
        ConvolutionLayer convUps0Padded = convUps0.padding(1, 1, 1, 1);
        convUps0Padded.strideX = 1;
        convUps0Padded.strideY = 1;
        convUps0Padded.activationType = 4;
        convUps0Padded.weightsOffset = 649000;
        convUps0Padded.weightsSize = 36864;
        convUps0Padded.biasOffset = 685864;
        convUps0Padded.biasSize = 64;
        convUps0Padded.activationParamsOffset = 685928;
        convUps0Padded.activationParamsSize = 64;
        convUps0Padded.name = "operation_conv2d_ups_0_1_M_M.float32";
        convUps0Padded.commit();
        // Second up-sampling goes from 8×8 to 16×16 at 64 channels.
        UpSamplingLayer upSampling2 = nn.addUpSampling();
        upSampling2.input = ups0Out;
        upSampling2.outputs.add(upSampling2Out);
        upSampling2.scaleX = 2;
        upSampling2.scaleY = 2;
        upSampling2.name = "operation_up_sampling2d_2.float32";
        upSampling2.commit();
        ConvolutionLayer convUps1 = nn.addConvolution();
        convUps1.input = upSampling2Out;
        convUps1.outputs.add(ups1Out);
        convUps1.kernelWidth = 3;
        convUps1.kernelHeight = 3;
        ConvolutionLayer convUps1Padded = convUps1.padding(1, 1, 1, 1);
        convUps1Padded.strideX = 1;
        convUps1Padded.strideY = 1;
        convUps1Padded.activationType = 4;
        convUps1Padded.weightsOffset = 685992;
        // For 64 → 32 channels, 32 × 64 × 9 = 18432 weights, the same count as the 32 → 64 encoder
        // layer.
        convUps1Padded.weightsSize = 18432;
        convUps1Padded.biasOffset = 704424;
        convUps1Padded.biasSize = 32;
        convUps1Padded.activationParamsOffset = 704456;
        convUps1Padded.activationParamsSize = 32;
        convUps1Padded.name = "operation_conv2d_ups_1_1_M_M.float32";
        convUps1Padded.commit();
        UpSamplingLayer upSampling3 = nn.addUpSampling();
        upSampling3.input = ups1Out;
        upSampling3.outputs.add(upSampling3Out);
        // Sets scale and name through chained calls instead of field assignments, still ending in
        // commit.
        upSampling3.scale(2, 2).named("operation_up_sampling2d_3.float32").commit();
        // Layers.convolution is given the input view, output view and kernel width and height. The
        // 709112 and 16 passed to Layers.finish sit right after the bias range (709096 + 16),
        // where earlier layers put their activation parameters, with one value per output channel.
        // For 32 → 16 channels, 16 × 32 × 9 = 4608 weights.
        Layers.finish(Layers.convolution(nn, upSampling3Out, ups2Out, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).activation(4).weights(704488, 4608).bias(709096, 16), 709112, 16,
                "operation_conv2d_ups_2_1_M_M.float32");
        // Takes 16 × 32 × 32 to 16 × 64 × 64, using from/to in place of the input field and
        // outputs list.
        nn.addUpSampling().from(ups2Out).to(upSampling4Out).scale(2, 2)
                .named("operation_up_sampling2d_4.float32").commit();
        // For 16 → 8 channels, 8 × 16 × 9 = 1152 weights start at 709128, after the previous
        // layer's 16 values at 709112.
        Layers.finish(Layers.convolution(nn, upSampling4Out, ups3Out, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).activation(4).weights(709128, 1152).bias(710280, 8), 710288, 8,
                "operation_conv2d_ups_3_1_M_M.float32");
        // Last up-sampling: 8 × 64 × 64 = 32768 values become 8 × 128 × 128 = 131072.
        nn.addUpSampling().from(ups3Out).to(upSampling5Out).scale(2, 2)
                .named("operation_up_sampling2d_5.float32").commit();
        // For 8 → 4 channels, 8 × 4 × 9 = 288 weights. The trailing 710588 and 4 end at 710592,
        // where the final convolution's weights begin.
        Layers.finish(Layers.convolution(nn, upSampling5Out, ups4Out, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).activation(4).weights(710296, 288).bias(710584, 4), 710588, 4,
                "operation_conv2d_ups_4_1_M_M.float32");
        // The final convolution has no activation of its own.
        Layers.convolution(nn, ups4Out, finalConvOut, 3, 3).padding(1, 1, 1, 1).stride(1, 1)
                .weights(710592, 144).bias(710736, 4).named("operation_finalConv.float32")
                .commit();
        // Takes no weight offsets. It reads the 4-channel final convolution output and writes to
        // the mask view, the same view the input layer uses as its source. The 0 passed with it is
        // also the value getMaskChannel returns.
        nn.addActivation().from(finalConvOut).to(mask, 0)
                .named("operation_activation_1.float32").commit();
    }

    /**
     * Matches the 128 width of the image and mask views. Changing it alone would not resize any
     * view or layer built in the constructor.
     */
    @Override
    public int getInputSizeX() {
        return 128;
    }

    /**
     * Matches the 128 height of the image and mask views; like the width, it is not read back by
     * the constructor.
     */
    @Override
    public int getInputSizeY() {
        return 128;
    }

    /**
     * Returns 0, the same value passed with mask to the final activation's to(...) call.
     */
    @Override
    public int getMaskChannel() {
        return 0;
    }
}

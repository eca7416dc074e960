/*
 * Builds a fixed image network at construction time and runs it on 256x144 frames. It loads a
 * weight file, carves one shared buffer into tensor views, then commits the layers in data-flow
 * order. Four 3x3-convolution-plus-max-pool stages shrink the frame to 9x16, two convolutions work
 * there, and four upsampling stages grow it back. At 36x64, 72x128 and 144x256 each decoder stage
 * reads a concatenation of its own output with the matching encoder output. The result is written
 * back into the same one-channel tensor the input layer reads from.
 */
package com.fenriro.tech.demo.nn;

import engine.ConvolutionLayer;
import engine.InputLayer;
import engine.MaxPoolLayer;
import engine.NeuralNetworkModel;
import engine.OutputLayer;
import engine.Tensor;
import engine.TensorBuilder;
import engine.UpsampleLayer;

public class NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091 extends NeuralNetworkModel {
    /**
     * All setup happens here, so every instance holds its own buffer and layer graph. The order
     * matters: weights are loaded first, then every tensor view is built, and only then are layers
     * committed against those views.
     */
    public NHW_C4_2019_02_11_TEST_PRIOR_yuv_val_v2_256_144_acc_0_966_loss_0_091() {
        // Each convolution below reads its kernels and biases from this file by element offset.
        // Kernel counts are 9 times input channels times output channels, each bias block follows
        // its kernels, and the next layer starts right after the bias block.
        nn.loadWeights("pImtjvNbNi.bin");
        // One shared memory block; every tensor below is a view at an offset inside it
        Tensor memory = nn.tensor().buffer(3944448).build();
        // Shapes are (batch, channels, height, width). 1*4*144*256 = 147456, so this view fills
        // offsets 0 to 147455.
        Tensor input = nn.tensor().shape(1, 4, 144, 256).view(memory, 0, 147456).build();
        // This single-channel view is both the input layer's source and the output layer's target.
        // Whatever is placed here before a run is overwritten by the network's result.
        Tensor ioTensor = nn.tensor().shape(1, 1, 144, 256).view(memory, 147456, 36864).build();
        // Offset 184320 = 147456 + 36864, which is just past input and ioTensor. The other offsets
        // chain the same way, each being the previous offset plus the previous size.
        Tensor convIn0 = nn.tensor().shape(1, 8, 144, 256).view(memory, 184320, 294912).build();
        // 2x2 pooling halves both sides, so 144x256 becomes 72x128 and the size is 8*72*128 =
        // 73728.
        Tensor pool0 = nn.tensor().shape(1, 8, 72, 128).view(memory, 1069056, 73728).build();
        Tensor convIn2 = nn.tensor().shape(1, 16, 72, 128).view(memory, 1142784, 147456).build();
        Tensor pool1 = nn.tensor().shape(1, 16, 36, 64).view(memory, 1585152, 36864).build();
        Tensor convIn4 = nn.tensor().shape(1, 32, 36, 64).view(memory, 1622016, 73728).build();
        Tensor pool2 = nn.tensor().shape(1, 32, 18, 32).view(memory, 1843200, 18432).build();
        Tensor convIn6 = nn.tensor().shape(1, 64, 18, 32).view(memory, 1861632, 36864).build();
        Tensor convIn7 = nn.tensor().shape(1, 64, 18, 32).view(memory, 1898496, 36864).build();
        Tensor pool3 = nn.tensor().shape(1, 64, 9, 16).view(memory, 1935360, 9216).build();
        // 144/16 = 9 and 256/16 = 16, so the four poolings reach 9x16 with no leftover rows or
        // columns. These two 96-channel tensors are the smallest in the network.
        Tensor convInter0 = nn.tensor().shape(1, 96, 9, 16).view(memory, 1944576, 13824).build();
        Tensor convInter1 = nn.tensor().shape(1, 96, 9, 16).view(memory, 1958400, 13824).build();
        Tensor upsampled0 = nn.tensor().shape(1, 96, 18, 32).view(memory, 1972224, 55296).build();
        Tensor convOut0 = nn.tensor().shape(1, 64, 18, 32).view(memory, 2027520, 36864).build();
        Tensor convOut1 = nn.tensor().shape(1, 64, 18, 32).view(memory, 2064384, 36864).build();
        Tensor upsampled1 = nn.tensor().shape(1, 64, 36, 64).view(memory, 2101248, 147456).build();
        // Starts at 1695744 = 1622016 + 73728, right after convIn4, and spans 64 channels. Its
        // first and second 32 channels are the convIn5 and convOut2 views built next. Because
        // channels are the outer dimension, both halves are contiguous and the concatenation needs
        // no copy.
        Tensor concat36x64 = nn.tensor().shape(1, 64, 36, 64).view(memory, 1695744, 147456).build();
        // Skip connection and decoder output share one concatenated tensor, split by channel offset
        TensorBuilder convIn5Builder = nn.tensor().shape(1, 32, 36, 64).view(memory, 1695744, 73728);
        convIn5Builder.concatTarget = concat36x64;
        // Channel offset 0 places convIn5 at the start of concat36x64, so its memory offset equals
        // the concat's own offset. That region stays untouched until convOut3 reads it.
        convIn5Builder.channelOffset = 0;
        Tensor convIn5 = convIn5Builder.build();
        TensorBuilder convOut2Builder = nn.tensor().shape(1, 32, 36, 64).view(memory, 1769472, 73728);
        convOut2Builder.concatTarget = concat36x64;
        // Channel offset 32 must agree with the memory offset: 1695744 + 32*36*64 = 1695744 +
        // 73728 = 1769472. Changing either one alone would misplace the upper half.
        convOut2Builder.channelOffset = 32;
        Tensor convOut2 = convOut2Builder.build();
        Tensor convOut3 = nn.tensor().shape(1, 32, 36, 64).view(memory, 2248704, 73728).build();
        Tensor upsampled2 = nn.tensor().shape(1, 32, 72, 128).view(memory, 2322432, 294912).build();
        // Same pattern one level up: 32 channels at 72x128, split into convIn3 (channels 0 to 15)
        // and convOut4 (channels 16 to 31).
        Tensor concat72x128 = nn.tensor().shape(1, 32, 72, 128).view(memory, 1290240, 294912).build();
        TensorBuilder convIn3Builder = nn.tensor().shape(1, 16, 72, 128).view(memory, 1290240, 147456);
        convIn3Builder.concatTarget = concat72x128;
        convIn3Builder.channelOffset = 0;
        Tensor convIn3 = convIn3Builder.build();
        TensorBuilder convOut4Builder = nn.tensor().shape(1, 16, 72, 128).view(memory, 1437696, 147456);
        convOut4Builder.concatTarget = concat72x128;
        // 1290240 + 16*72*128 = 1290240 + 147456 = 1437696, the offset of this view.
        convOut4Builder.channelOffset = 16;
        Tensor convOut4 = convOut4Builder.build();
        Tensor convOut5 = nn.tensor().shape(1, 16, 72, 128).view(memory, 2617344, 147456).build();
        Tensor upsampled3 = nn.tensor().shape(1, 16, 144, 256).view(memory, 2764800, 589824).build();
        // Top-level concat of 16 channels at full size. convIn1 fills channels 0 to 7 and convOut6
        // fills channels 8 to 15, at 479232 + 8*36864 = 774144.
        Tensor concat144x256 = nn.tensor().shape(1, 16, 144, 256).view(memory, 479232, 589824).build();
        TensorBuilder convIn1Builder = nn.tensor().shape(1, 8, 144, 256).view(memory, 479232, 294912);
        convIn1Builder.concatTarget = concat144x256;
        convIn1Builder.channelOffset = 0;
        Tensor convIn1 = convIn1Builder.build();
        TensorBuilder convOut6Builder = nn.tensor().shape(1, 8, 144, 256).view(memory, 774144, 294912);
        convOut6Builder.concatTarget = concat144x256;
        convOut6Builder.channelOffset = 8;
        Tensor convOut6 = convOut6Builder.build();
        Tensor convOut7 = nn.tensor().shape(1, 8, 144, 256).view(memory, 3354624, 294912).build();
        Tensor preOutput = nn.tensor().shape(1, 4, 144, 256).view(memory, 3649536, 147456).build();
        // Reads the one-channel ioTensor and fills the four-channel input tensor. The network's
        // first convolution reads from that four-channel tensor.
        InputLayer inputLayer = nn.input();
        inputLayer.source = ioTensor;
        inputLayer.outputs.add(input);
        inputLayer.name = "operation_INPUT.float32";
        inputLayer.commit();
        ConvolutionLayer convIn0Layer = nn.convolution();
        convIn0Layer.input = input;
        convIn0Layer.outputs.add(convIn0);
        convIn0Layer.kernelWidth = 3;
        convIn0Layer.kernelHeight = 3;
        // With a 3x3 kernel, stride 1 and one pixel of padding on each side, the output keeps the
        // input size: (144 + 2 - 3)/1 + 1 = 144 rows. The remaining settings go on the layer
        // object that padding returns, and commit is called on that object.
        ConvolutionLayer convIn0Padded = convIn0Layer.padding(1, 1, 1, 1);
        convIn0Padded.strideX = 1;
        convIn0Padded.strideY = 1;
        convIn0Padded.activation = 1;
        convIn0Padded.weightsOffset = 0;
        // 3*3*4*8 = 288 kernel values at offsets 0 to 287. The 8 biases follow at 288 to 295.
        convIn0Padded.weightsCount = 288;
        convIn0Padded.biasOffset = 288;
        convIn0Padded.outputChannels = 8;
        convIn0Padded.name = "operation_Conv_in_0_0_M_M.float32";
        convIn0Padded.commit();
        ConvolutionLayer convIn1Layer = nn.convolution();
        convIn1Layer.input = convIn0;
        convIn1Layer.outputs.add(convIn1);
        convIn1Layer.kernelWidth = 3;
        convIn1Layer.kernelHeight = 3;
        ConvolutionLayer convIn1Padded = convIn1Layer.padding(1, 1, 1, 1);
        convIn1Padded.strideX = 1;
        convIn1Padded.strideY = 1;
        convIn1Padded.activation = 1;
        // 296 = 288 + 8, so this layer starts just after convIn0's biases. 576 = 3*3*8*8, and its
        // biases sit at 872 = 296 + 576.
        convIn1Padded.weightsOffset = 296;
        convIn1Padded.weightsCount = 576;
        convIn1Padded.biasOffset = 872;
        convIn1Padded.outputChannels = 8;
        convIn1Padded.name = "operation_Conv_in_0_1_M_M.float32";
        convIn1Padded.commit();
        // No padding, with a 2x2 window and stride 2, so each output pixel is the maximum of one
        // 2x2 block. 144x256 becomes 72x128 while the 8 channels stay.
        MaxPoolLayer pool0Layer = nn.maxPool();
        pool0Layer.input = convIn1;
        pool0Layer.outputs.add(pool0);
        pool0Layer.poolWidth = 2;
        pool0Layer.poolHeight = 2;
        MaxPoolLayer pool0Padded = pool0Layer.padding(0, 0, 0, 0);
        pool0Padded.strideX = 2;
        pool0Padded.strideY = 2;
        pool0Padded.name = "operation_MaxP_0_0.float32";
        pool0Padded.commit();
        ConvolutionLayer convIn2Layer = nn.convolution();
        convIn2Layer.input = pool0;
        convIn2Layer.outputs.add(convIn2);
        convIn2Layer.kernelWidth = 3;
        convIn2Layer.kernelHeight = 3;
        ConvolutionLayer convIn2Padded = convIn2Layer.padding(1, 1, 1, 1);
        convIn2Padded.strideX = 1;
        convIn2Padded.strideY = 1;
        convIn2Padded.activation = 1;
        // 880 = 872 + 8. Every later layer follows the same rule: weightsOffset equals the
        // previous biasOffset plus the previous layer's output channels.
        convIn2Padded.weightsOffset = 880;
        convIn2Padded.weightsCount = 1152;
        convIn2Padded.biasOffset = 2032;
        convIn2Padded.outputChannels = 16;
        convIn2Padded.name = "operation_Conv_in_0_2_M_M.float32";
        convIn2Padded.commit();
        ConvolutionLayer convIn3Layer = nn.convolution();
        convIn3Layer.input = convIn2;
        // convIn3 is the lower half of concat72x128, so this output also serves as the skip input
        // for convOut5.
        convIn3Layer.outputs.add(convIn3);
        convIn3Layer.kernelWidth = 3;
        convIn3Layer.kernelHeight = 3;
        ConvolutionLayer convIn3Padded = convIn3Layer.padding(1, 1, 1, 1);
        convIn3Padded.strideX = 1;
        convIn3Padded.strideY = 1;
        convIn3Padded.activation = 1;
        convIn3Padded.weightsOffset = 2048;
        convIn3Padded.weightsCount = 2304;
        convIn3Padded.biasOffset = 4352;
        convIn3Padded.outputChannels = 16;
        convIn3Padded.name = "operation_Conv_in_0_3_M_M.float32";
        convIn3Padded.commit();
        MaxPoolLayer pool1Layer = nn.maxPool();
        pool1Layer.input = convIn3;
        pool1Layer.outputs.add(pool1);
        pool1Layer.poolWidth = 2;
        pool1Layer.poolHeight = 2;
        MaxPoolLayer pool1Padded = pool1Layer.padding(0, 0, 0, 0);
        pool1Padded.strideX = 2;
        pool1Padded.strideY = 2;
        pool1Padded.name = "operation_MaxP_0_1.float32";
        pool1Padded.commit();
        ConvolutionLayer convIn4Layer = nn.convolution();
        convIn4Layer.input = pool1;
        convIn4Layer.outputs.add(convIn4);
        convIn4Layer.kernelWidth = 3;
        convIn4Layer.kernelHeight = 3;
        ConvolutionLayer convIn4Padded = convIn4Layer.padding(1, 1, 1, 1);
        convIn4Padded.strideX = 1;
        convIn4Padded.strideY = 1;
        convIn4Padded.activation = 1;
        convIn4Padded.weightsOffset = 4368;
        convIn4Padded.weightsCount = 4608;
        convIn4Padded.biasOffset = 8976;
        convIn4Padded.outputChannels = 32;
        convIn4Padded.name = "operation_Conv_in_0_4_M_M.float32";
        convIn4Padded.commit();
        ConvolutionLayer convIn5Layer = nn.convolution();
        convIn5Layer.input = convIn4;
        // Writes into the lower half of concat36x64, which convOut3 reads much later.
        convIn5Layer.outputs.add(convIn5);
        convIn5Layer.kernelWidth = 3;
        convIn5Layer.kernelHeight = 3;
        ConvolutionLayer convIn5Padded = convIn5Layer.padding(1, 1, 1, 1);
        convIn5Padded.strideX = 1;
        convIn5Padded.strideY = 1;
        convIn5Padded.activation = 1;
        convIn5Padded.weightsOffset = 9008;
        convIn5Padded.weightsCount = 9216;
        convIn5Padded.biasOffset = 18224;
        convIn5Padded.outputChannels = 32;
        convIn5Padded.name = "operation_Conv_in_0_5_M_M.float32";
        convIn5Padded.commit();
        MaxPoolLayer pool2Layer = nn.maxPool();
        pool2Layer.input = convIn5;
        pool2Layer.outputs.add(pool2);
        pool2Layer.poolWidth = 2;
        pool2Layer.poolHeight = 2;
        MaxPoolLayer pool2Padded = pool2Layer.padding(0, 0, 0, 0);
        pool2Padded.strideX = 2;
        pool2Padded.strideY = 2;
        pool2Padded.name = "operation_MaxP_0_2.float32";
        pool2Padded.commit();
        ConvolutionLayer convIn6Layer = nn.convolution();
        convIn6Layer.input = pool2;
        convIn6Layer.outputs.add(convIn6);
        convIn6Layer.kernelWidth = 3;
        convIn6Layer.kernelHeight = 3;
        // At 18x32 the encoder output convIn7 is not concatenated with the decoder. This level
        // goes only through pooling, unlike the three larger resolutions.
        ConvolutionLayer convIn6Padded = convIn6Layer.padding(1, 1, 1, 1);
        convIn6Padded.strideX = 1;
        convIn6Padded.strideY = 1;
        convIn6Padded.activation = 1;
        convIn6Padded.weightsOffset = 18256;
        convIn6Padded.weightsCount = 18432;
        convIn6Padded.biasOffset = 36688;
        convIn6Padded.outputChannels = 64;
        convIn6Padded.name = "operation_Conv_in_0_6_M_M.float32";
        convIn6Padded.commit();
        ConvolutionLayer convIn7Layer = nn.convolution();
        convIn7Layer.input = convIn6;
        convIn7Layer.outputs.add(convIn7);
        convIn7Layer.kernelWidth = 3;
        convIn7Layer.kernelHeight = 3;
        ConvolutionLayer convIn7Padded = convIn7Layer.padding(1, 1, 1, 1);
        convIn7Padded.strideX = 1;
        convIn7Padded.strideY = 1;
        convIn7Padded.activation = 1;
        convIn7Padded.weightsOffset = 36752;
        convIn7Padded.weightsCount = 36864;
        convIn7Padded.biasOffset = 73616;
        convIn7Padded.outputChannels = 64;
        convIn7Padded.name = "operation_Conv_in_0_7_M_M.float32";
        convIn7Padded.commit();
        MaxPoolLayer pool3Layer = nn.maxPool();
        pool3Layer.input = convIn7;
        pool3Layer.outputs.add(pool3);
        pool3Layer.poolWidth = 2;
        pool3Layer.poolHeight = 2;
        MaxPoolLayer pool3Padded = pool3Layer.padding(0, 0, 0, 0);
        pool3Padded.strideX = 2;
        pool3Padded.strideY = 2;
        pool3Padded.name = "operation_MaxP_0_3.float32";
        pool3Padded.commit();
        ConvolutionLayer convInter0Layer = nn.convolution();
        convInter0Layer.input = pool3;
        convInter0Layer.outputs.add(convInter0);
        convInter0Layer.kernelWidth = 3;
        convInter0Layer.kernelHeight = 3;
        ConvolutionLayer convInter0Padded = convInter0Layer.padding(1, 1, 1, 1);
        convInter0Padded.strideX = 1;
        convInter0Padded.strideY = 1;
        convInter0Padded.activation = 1;
        convInter0Padded.weightsOffset = 73680;
        // 55296 = 3*3*64*96, for 64 channels in from pool3 and 96 out.
        convInter0Padded.weightsCount = 55296;
        convInter0Padded.biasOffset = 128976;
        convInter0Padded.outputChannels = 96;
        convInter0Padded.name = "operation_Conv_inter_0_0_M_M.float32";
        convInter0Padded.commit();
        ConvolutionLayer convInter1Layer = nn.convolution();
        convInter1Layer.input = convInter0;
        convInter1Layer.outputs.add(convInter1);
        convInter1Layer.kernelWidth = 3;
        convInter1Layer.kernelHeight = 3;
        ConvolutionLayer convInter1Padded = convInter1Layer.padding(1, 1, 1, 1);
        convInter1Padded.strideX = 1;
        convInter1Padded.strideY = 1;
        convInter1Padded.activation = 1;
        convInter1Padded.weightsOffset = 129072;
        // 82944 = 3*3*96*96.
        convInter1Padded.weightsCount = 82944;
        convInter1Padded.biasOffset = 212016;
        convInter1Padded.outputChannels = 96;
        convInter1Padded.name = "operation_Conv_inter_0_1_M_M.float32";
        convInter1Padded.commit();
        // Scale 2 on both axes turns 9x16 into 18x32. The tensor shapes, not this layer, fix the
        // sizes that follow.
        UpsampleLayer upsample0Layer = nn.upsample();
        upsample0Layer.input = convInter1;
        upsample0Layer.outputs.add(upsampled0);
        upsample0Layer.scaleX = 2;
        upsample0Layer.scaleY = 2;
        upsample0Layer.name = "operation_UpS_0_0.float32";
        upsample0Layer.commit();
        ConvolutionLayer convOut0Layer = nn.convolution();
        convOut0Layer.input = upsampled0;
        convOut0Layer.outputs.add(convOut0);
        convOut0Layer.kernelWidth = 3;
        convOut0Layer.kernelHeight = 3;
        ConvolutionLayer convOut0Padded = convOut0Layer.padding(1, 1, 1, 1);
        convOut0Padded.strideX = 1;
        convOut0Padded.strideY = 1;
        convOut0Padded.activation = 1;
        convOut0Padded.weightsOffset = 212112;
        // Reads the 96 upsampled channels and writes 64: 3*3*96*64 = 55296.
        convOut0Padded.weightsCount = 55296;
        convOut0Padded.biasOffset = 267408;
        convOut0Padded.outputChannels = 64;
        convOut0Padded.name = "operation_Conv_out_0_0_M_M.float32";
        convOut0Padded.commit();
        ConvolutionLayer convOut1Layer = nn.convolution();
        convOut1Layer.input = convOut0;
        convOut1Layer.outputs.add(convOut1);
        convOut1Layer.kernelWidth = 3;
        convOut1Layer.kernelHeight = 3;
        ConvolutionLayer convOut1Padded = convOut1Layer.padding(1, 1, 1, 1);
        convOut1Padded.strideX = 1;
        convOut1Padded.strideY = 1;
        convOut1Padded.activation = 1;
        convOut1Padded.weightsOffset = 267472;
        convOut1Padded.weightsCount = 36864;
        convOut1Padded.biasOffset = 304336;
        convOut1Padded.outputChannels = 64;
        convOut1Padded.name = "operation_Conv_out_0_1_M_M.float32";
        convOut1Padded.commit();
        UpsampleLayer upsample1Layer = nn.upsample();
        upsample1Layer.input = convOut1;
        upsample1Layer.outputs.add(upsampled1);
        upsample1Layer.scaleX = 2;
        upsample1Layer.scaleY = 2;
        upsample1Layer.name = "operation_UpS_0_1.float32";
        upsample1Layer.commit();
        ConvolutionLayer convOut2Layer = nn.convolution();
        convOut2Layer.input = upsampled1;
        // Fills channels 32 to 63 of concat36x64. This has to be committed before convOut3, which
        // reads the whole concat.
        convOut2Layer.outputs.add(convOut2);
        convOut2Layer.kernelWidth = 3;
        convOut2Layer.kernelHeight = 3;
        ConvolutionLayer convOut2Padded = convOut2Layer.padding(1, 1, 1, 1);
        convOut2Padded.strideX = 1;
        convOut2Padded.strideY = 1;
        convOut2Padded.activation = 1;
        convOut2Padded.weightsOffset = 304400;
        convOut2Padded.weightsCount = 18432;
        convOut2Padded.biasOffset = 322832;
        convOut2Padded.outputChannels = 32;
        convOut2Padded.name = "operation_Conv_out_0_2_M_M.float32";
        convOut2Padded.commit();
        ConvolutionLayer convOut3Layer = nn.convolution();
        // Reads all 64 channels of concat36x64: 32 from convIn5 and 32 from convOut2. Hence 18432
        // = 3*3*64*32 kernel values, the same count as convOut2's 64 inputs.
        convOut3Layer.input = concat36x64;
        convOut3Layer.outputs.add(convOut3);
        convOut3Layer.kernelWidth = 3;
        convOut3Layer.kernelHeight = 3;
        ConvolutionLayer convOut3Padded = convOut3Layer.padding(1, 1, 1, 1);
        convOut3Padded.strideX = 1;
        convOut3Padded.strideY = 1;
        convOut3Padded.activation = 1;
        convOut3Padded.weightsOffset = 322864;
        convOut3Padded.weightsCount = 18432;
        convOut3Padded.biasOffset = 341296;
        convOut3Padded.outputChannels = 32;
        convOut3Padded.name = "operation_Conv_out_0_3_M_M.float32";
        convOut3Padded.commit();
        UpsampleLayer upsample2Layer = nn.upsample();
        upsample2Layer.input = convOut3;
        upsample2Layer.outputs.add(upsampled2);
        upsample2Layer.scaleX = 2;
        upsample2Layer.scaleY = 2;
        upsample2Layer.name = "operation_UpS_0_2.float32";
        upsample2Layer.commit();
        ConvolutionLayer convOut4Layer = nn.convolution();
        convOut4Layer.input = upsampled2;
        // Fills the upper half of concat72x128. The lower half was written by convIn3 during the
        // encoder pass.
        convOut4Layer.outputs.add(convOut4);
        convOut4Layer.kernelWidth = 3;
        convOut4Layer.kernelHeight = 3;
        ConvolutionLayer convOut4Padded = convOut4Layer.padding(1, 1, 1, 1);
        convOut4Padded.strideX = 1;
        convOut4Padded.strideY = 1;
        convOut4Padded.activation = 1;
        convOut4Padded.weightsOffset = 341328;
        convOut4Padded.weightsCount = 4608;
        convOut4Padded.biasOffset = 345936;
        convOut4Padded.outputChannels = 16;
        convOut4Padded.name = "operation_Conv_out_0_4_M_M.float32";
        convOut4Padded.commit();
        ConvolutionLayer convOut5Layer = nn.convolution();
        // Reads 32 channels (16 skip + 16 decoder) and writes 16, so 3*3*32*16 = 4608.
        convOut5Layer.input = concat72x128;
        convOut5Layer.outputs.add(convOut5);
        convOut5Layer.kernelWidth = 3;
        convOut5Layer.kernelHeight = 3;
        ConvolutionLayer convOut5Padded = convOut5Layer.padding(1, 1, 1, 1);
        convOut5Padded.strideX = 1;
        convOut5Padded.strideY = 1;
        convOut5Padded.activation = 1;
        convOut5Padded.weightsOffset = 345952;
        convOut5Padded.weightsCount = 4608;
        convOut5Padded.biasOffset = 350560;
        convOut5Padded.outputChannels = 16;
        convOut5Padded.name = "operation_Conv_out_0_5_M_M.float32";
        convOut5Padded.commit();
        UpsampleLayer upsample3Layer = nn.upsample();
        upsample3Layer.input = convOut5;
        upsample3Layer.outputs.add(upsampled3);
        upsample3Layer.scaleX = 2;
        upsample3Layer.scaleY = 2;
        upsample3Layer.name = "operation_UpS_0_3.float32";
        upsample3Layer.commit();
        ConvolutionLayer convOut6Layer = nn.convolution();
        convOut6Layer.input = upsampled3;
        // Fills channels 8 to 15 of concat144x256. Channels 0 to 7 come from convIn1.
        convOut6Layer.outputs.add(convOut6);
        convOut6Layer.kernelWidth = 3;
        convOut6Layer.kernelHeight = 3;
        ConvolutionLayer convOut6Padded = convOut6Layer.padding(1, 1, 1, 1);
        convOut6Padded.strideX = 1;
        convOut6Padded.strideY = 1;
        convOut6Padded.activation = 1;
        convOut6Padded.weightsOffset = 350576;
        convOut6Padded.weightsCount = 1152;
        convOut6Padded.biasOffset = 351728;
        convOut6Padded.outputChannels = 8;
        convOut6Padded.name = "operation_Conv_out_0_6_M_M.float32";
        convOut6Padded.commit();
        ConvolutionLayer convOut7Layer = nn.convolution();
        // Reads the full 16-channel concat and writes 8, so 3*3*16*8 = 1152.
        convOut7Layer.input = concat144x256;
        convOut7Layer.outputs.add(convOut7);
        convOut7Layer.kernelWidth = 3;
        convOut7Layer.kernelHeight = 3;
        ConvolutionLayer convOut7Padded = convOut7Layer.padding(1, 1, 1, 1);
        convOut7Padded.strideX = 1;
        convOut7Padded.strideY = 1;
        convOut7Padded.activation = 1;
        convOut7Padded.weightsOffset = 351736;
        convOut7Padded.weightsCount = 1152;
        convOut7Padded.biasOffset = 352888;
        convOut7Padded.outputChannels = 8;
        convOut7Padded.name = "operation_Conv_out_0_7_M_M.float32";
        convOut7Padded.commit();
        // Unlike the other 18 convolutions, this one leaves activation unset, so it keeps the
        // layer's default. It maps 8 channels to 4 with 3*3*8*4 = 288 kernel values.
        ConvolutionLayer preOutputLayer = nn.convolution();
        preOutputLayer.input = convOut7;
        preOutputLayer.outputs.add(preOutput);
        preOutputLayer.kernelWidth = 3;
        preOutputLayer.kernelHeight = 3;
        ConvolutionLayer preOutputPadded = preOutputLayer.padding(1, 1, 1, 1);
        preOutputPadded.strideX = 1;
        preOutputPadded.strideY = 1;
        preOutputPadded.weightsOffset = 352896;
        preOutputPadded.weightsCount = 288;
        // Biases occupy 353184 to 353187, so the weight file must hold at least 353188 values.
        preOutputPadded.biasOffset = 353184;
        preOutputPadded.outputChannels = 4;
        preOutputPadded.name = "operation_pre_output.float32";
        preOutputPadded.commit();
        // Reads the four-channel preOutput and writes into the one-channel ioTensor, reusing the
        // memory the input layer read from. Committed last, after every layer it depends on.
        OutputLayer outputLayer = nn.output();
        outputLayer.input = preOutput;
        outputLayer.target = ioTensor;
        outputLayer.format = 0;
        outputLayer.name = "operation_OUTPUT.float32";
        outputLayer.commit();
    }

    /**
     * 256 matches the last (width) dimension of the input, io and full-size tensors. 144 below
     * matches their height. Changing either means rebuilding every shape and offset above.
     */
    @Override
    public int getInputSizeX() {
        return 256;
    }

    @Override
    public int getInputSizeY() {
        return 144;
    }

    @Override
    public int getMaskChannel() {
        return 1;
    }
}

/*
 * Builds a small encoder–decoder convolutional network for 96×96 four-channel images and wires it
 * twice, once per eye, into one engine graph. The constructor loads one weight file and lays out
 * every intermediate tensor at fixed offsets in a single workspace. It then adds layers in order:
 * input, the shared processNN stack, and output for the left eye, followed by the same for the
 * right eye. Skip connections need no copy step: encoder layers write directly into channel slices
 * of the tensors that the decoder later upsamples or convolves as a whole. Both passes reuse the
 * same intermediate blobs, so the order in which layers are added matters.
 */
package com.fenriro.tech.demo.nn;

import engine.Blob;
import engine.BlobBuilder;
import engine.ConvolutionLayer;
import engine.InputLayer;
import engine.NeuralNetwork;
import engine.OutputLayer;
import engine.PoolingLayer;
import engine.UpsamplingLayer;

/**
 * Network of twelve 3×3 convolutions, three 2×2 max-style poolings and three 2× upsamplings; its
 * only state is the engine graph built in the constructor.
 */
public class NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686 extends NeuralNetwork {
    public NHW_C4_2019_02_13_EyeIris_96x96_v03_PrunerFine_2019_01_02__0_9967145_00000108686() {
        // Each layer below reads its weights and biases at fixed float offsets into this file, and
        // each region is packed directly after the previous one; for example, layer0's 288 weights
        // are followed by its 8 biases at 288, and layer1 starts at 296.
        nn.loadWeights("hHyXcxNEDD.bin");
        // Each eye has its own 4-channel input and a 1-channel mask of the same spatial size; the
        // mask is attached to both the input and output layer of that eye.
        Blob inputBlobLeft=nn.newBlob().shape ( 1, 4, 96, 96).build();
        Blob maskBlobLeft  =nn.newBlob().shape( 1, 1, 96, 96 ).build();
        Blob inputBlobRight=nn.newBlob().shape ( 1, 4, 96, 96).build();
        Blob maskBlobRight =nn.newBlob().shape( 1, 1, 96, 96 ).build();

        // Shared buffer; the blobs below are placed into it by offset and size
        Blob workspace=nn.newBlob().capacity( 700416 ).build();

        // Every workspace size below equals the element count of its shape, e.g. 8×48×48 = 18432.
        // The regions run from 46080 to 663552 without overlapping, except where slice views sit
        // inside their parent tensor.
        Blob encoder_conv_0_0_M_M_blob=nn.newBlob().shape( 1, 8, 48, 48).placeIn( workspace, 156672, 18432 ).build();
        Blob encoder_conv_1_0_M_M_blob=nn.newBlob().shape( 1, 12, 24, 24).placeIn( workspace, 221184, 6912 ).build();

        // Third encoder level at 24×24 with 32 channels; encoder_conv_2_1 holds the 64-channel
        // result at 12×12.
        Blob encoder_conv_2_0_M_M_blob=nn.newBlob().shape( 1, 32, 24, 24).placeIn( workspace, 228096, 18432 ).build();
        Blob encoder_conv_2_1_M_M_blob=nn.newBlob().shape( 1, 64, 12, 12).placeIn( workspace, 281088, 9216 ).build();


        // Bottleneck tensors at 12×12 that sit between the encoder and the first upsampling.
        Blob mid_conv_0_M_M_blob = nn.newBlob().shape( 1, 64, 12, 12).placeIn( workspace, 290304, 9216 ).build();
        Blob mid_conv_1_M_M_blob = nn.newBlob().shape( 1, 32, 12, 12).placeIn( workspace, 299520, 4608 ).build();

        // slice0_blob and slice1_blob are views into t_slice0 at channel offsets 0 and 32
        Blob t_slice0 = nn.newBlob().shape( 1, 64, 12, 12).placeIn( workspace, 271872, 9216 ).build();
        // A slice's placement offset must equal the parent's offset plus channelOffset×H×W. Here
        // slice1 starts at 271872 + 32×144 = 276480, so it fills the second half of t_slice0.
        BlobBuilder slice0_builder = nn.newBlob().shape( 1, 32, 12, 12).placeIn( workspace, 271872, 4608 );
        slice0_builder.parent = t_slice0;
        slice0_builder.channelOffset = 0;
        Blob slice0_blob = slice0_builder.build();
        BlobBuilder slice1_builder = nn.newBlob().shape( 1, 32, 12, 12).placeIn( workspace, 276480, 4608 );
        slice1_builder.parent = t_slice0;
        slice1_builder.channelOffset = 32;
        Blob slice1_blob = slice1_builder.build();

        // Holds t_slice0 upsampled from 12×12 to 24×24, still with 64 channels.
        Blob decoder_conv_2_0_M_M_blob = nn.newBlob().shape( 1, 64, 24, 24).placeIn( workspace, 304128, 36864 ).build();

        // slice2_blob and slice3_blob are views into t_dec2 at channel offsets 0 and 12
        Blob t_dec2 = nn.newBlob().shape( 1, 44, 24, 24).placeIn( workspace, 246528, 25344 ).build();
        // t_dec2 joins 12 decoder channels (slice2) and 32 skip channels (slice3). slice3 starts
        // at 246528 + 12×576 = 253440.
        BlobBuilder slice2_builder = nn.newBlob().shape( 1, 12, 24, 24).placeIn( workspace, 246528, 6912 );
        slice2_builder.parent = t_dec2;
        slice2_builder.channelOffset = 0;
        Blob slice2_blob = slice2_builder.build();
        BlobBuilder slice3_builder = nn.newBlob().shape( 1, 32, 24, 24).placeIn( workspace, 253440, 18432 );
        slice3_builder.parent = t_dec2;
        slice3_builder.channelOffset = 12;
        Blob slice3_blob = slice3_builder.build();

        // Holds t_dec2 upsampled to 48×48 with all 44 channels, so the size is 44×2304 = 101376.
        Blob decoder_conv_1_0_M_M_blob = nn.newBlob().shape( 1, 44, 48, 48).placeIn( workspace, 340992, 101376 ).build();
        // slice4_blob and slice5_blob are views into t_dec1 at channel offsets 0 and 8
        Blob t_dec1 = nn.newBlob().shape( 1, 20, 48, 48).placeIn( workspace, 175104, 46080 ).build();
        // t_dec1 joins 8 decoder channels (slice4) with the 12-channel skip (slice5) at 48×48.
        // slice5 starts at 175104 + 8×2304 = 193536.
        BlobBuilder slice4_builder = nn.newBlob().shape( 1, 8, 48, 48).placeIn( workspace, 175104, 18432 );
        slice4_builder.parent = t_dec1;
        slice4_builder.channelOffset = 0;
        Blob slice4_blob = slice4_builder.build();
        BlobBuilder slice5_builder = nn.newBlob().shape( 1, 12, 48, 48).placeIn( workspace, 193536, 27648 );
        slice5_builder.parent = t_dec1;
        slice5_builder.channelOffset = 8;
        Blob slice5_blob = slice5_builder.build();
        // Holds t_dec1 upsampled to 96×96 with 20 channels, which is the largest region at 184320
        // elements.
        Blob decoder_conv_0_0_M_M_blob = nn.newBlob().shape( 1, 20, 96, 96).placeIn( workspace, 442368, 184320 ).build();

        // slice6_blob and slice7_blob are views into t_dec0 at channel offsets 0 and 4
        Blob t_dec0 = nn.newBlob().shape( 1, 12, 96, 96).placeIn( workspace, 46080, 110592 ).build();
        // t_dec0 joins 4 decoder channels (slice6) with the first encoder output (slice7, 8
        // channels) at full resolution. slice7 starts at 46080 + 4×9216 = 82944.
        BlobBuilder slice6_builder = nn.newBlob().shape( 1, 4, 96, 96).placeIn( workspace, 46080, 36864 );
        slice6_builder.parent = t_dec0;
        slice6_builder.channelOffset = 0;
        Blob slice6_blob = slice6_builder.build();
        BlobBuilder slice7_builder = nn.newBlob().shape( 1, 8, 96, 96).placeIn( workspace, 82944, 73728 );
        slice7_builder.parent = t_dec0;
        slice7_builder.channelOffset = 4;
        Blob slice7_blob = slice7_builder.build();
        // Final 4-channel, 96×96 result; both output layers read from this same blob.
        Blob last_conv_0_M_M_blob = nn.newBlob().shape( 1, 4, 96, 96).placeIn( workspace, 626688, 36864 ).build();

        // Left eye is input index 0. Its name string matches the right eye's, so the two inputs
        // differ by index only.
        InputLayer inputBlobL = nn.addInput();
        inputBlobL.mask=maskBlobLeft;
        inputBlobL.outputs.add( inputBlobLeft );
        inputBlobL.index=0;
        inputBlobL.name ="operation_Iris__input.float32";
        inputBlobL.apply();

        // Adds the whole layer stack for the left eye, reading inputBlobLeft and ending in
        // last_conv_0_M_M_blob.
        processNN(inputBlobLeft,  encoder_conv_0_0_M_M_blob, encoder_conv_1_0_M_M_blob, encoder_conv_2_0_M_M_blob, encoder_conv_2_1_M_M_blob, mid_conv_0_M_M_blob, mid_conv_1_M_M_blob, t_slice0, slice0_blob, slice1_blob, decoder_conv_2_0_M_M_blob,  t_dec2, slice2_blob,  slice3_blob, decoder_conv_1_0_M_M_blob, t_dec1, slice4_blob,  slice5_blob, decoder_conv_0_0_M_M_blob, t_dec0, slice6_blob,slice7_blob,last_conv_0_M_M_blob);

        // Added before the right-eye layers because those layers write into the same
        // last_conv_0_M_M_blob.
        OutputLayer outputBlobLeft=nn.addOutput();
        outputBlobLeft.input=last_conv_0_M_M_blob;
        outputBlobLeft.mask=maskBlobLeft;
        // Selects channel 1 of the 4-channel result, which agrees with getMaskChannel.
        outputBlobLeft.channel=1;
        outputBlobLeft.index=0;
        outputBlobLeft.name="operation_Iris__output.float32";
        outputBlobLeft.apply();

        // Right eye repeats the left-eye wiring with index 1 and its own input and mask blobs.
        InputLayer inputBlobR = nn.addInput();
        inputBlobR.mask=maskBlobRight;
        inputBlobR.outputs.add( inputBlobRight );
        inputBlobR.index=1;
        inputBlobR.name ="operation_Iris__input.float32";
        inputBlobR.apply();

        // Same intermediate blobs as the left pass; only the input blob differs, so the right pass
        // overwrites every workspace region the left pass used.
        processNN(inputBlobRight,  encoder_conv_0_0_M_M_blob, encoder_conv_1_0_M_M_blob, encoder_conv_2_0_M_M_blob, encoder_conv_2_1_M_M_blob, mid_conv_0_M_M_blob, mid_conv_1_M_M_blob, t_slice0, slice0_blob, slice1_blob, decoder_conv_2_0_M_M_blob,  t_dec2, slice2_blob,  slice3_blob, decoder_conv_1_0_M_M_blob, t_dec1, slice4_blob,  slice5_blob, decoder_conv_0_0_M_M_blob, t_dec0, slice6_blob,slice7_blob,last_conv_0_M_M_blob);

        // Mirrors the left output layer but uses the right mask and index 1.
        OutputLayer outputBlobRight=nn.addOutput();
        outputBlobRight.input=last_conv_0_M_M_blob;
        outputBlobRight.mask=maskBlobRight;
        outputBlobRight.channel=1;
        outputBlobRight.index=1;
        outputBlobRight.name="operation_Iris__output.float32";
        outputBlobRight.apply();



    }

    /**
     * Adds the layers in dependency order. Shape flow is 96→48→24→12 through the encoder and
     * 12→24→48→96 through the decoder. With 3×3 kernels, padding 1 and stride 1, each convolution
     * keeps width and height; each pooling halves them. Every weightsCount equals input channels ×
     * output channels × 9, and every biasCount equals the output channel count.
     */
    private void processNN(Blob inputBlob, Blob encoder_conv_0_0_M_M_blob, Blob encoder_conv_1_0_M_M_blob, Blob encoder_conv_2_0_M_M_blob, Blob encoder_conv_2_1_M_M_blob, Blob mid_conv_0_M_M_blob, Blob mid_conv_1_M_M_blob, Blob t_slice0, Blob slice0_blob, Blob slice1_blob, Blob decoder_conv_2_0_M_M_blob, Blob t_dec2, Blob slice2_blob, Blob slice3_blob, Blob decoder_conv_1_0_M_M_blob, Blob t_dec1, Blob slice4_blob, Blob slice5_blob, Blob decoder_conv_0_0_M_M_blob, Blob t_dec0, Blob slice6_blob, Blob slice7_blob, Blob last_conv_0_M_M_blob) {

        // First convolution, 4→8 channels at 96×96. Its output is slice7, so the result also
        // serves as the skip half of t_dec0.
        ConvolutionLayer layer0=nn.addConvolution();
        layer0.input = inputBlob;
        layer0.outputs.add( slice7_blob );
        layer0.kernelWidth = 3;
        layer0.kernelHeight = 3;
        ConvolutionLayer layer0_conf=layer0.padding( 1,1,1,1 );
        layer0_conf.strideX = 1;
        layer0_conf.strideY = 1;
        layer0_conf.activation = 1;
        layer0_conf.weightsOffset = 0;
        // 288 = 4 input channels × 8 outputs × 3×3.
        layer0_conf.weightsCount = 288;
        layer0_conf.biasOffset = 288;
        layer0_conf.biasCount = 8;
        layer0_conf.name ="operation_Iris__encoder_conv_0_0_M_M.float32";
        layer0_conf.apply();

        // Downsamples the 8-channel 96×96 map to 48×48 for the next encoder level. It reads
        // slice7, so the full-resolution copy in t_dec0 is kept for the decoder.
        PoolingLayer layer0Persist=nn.addPooling();
        layer0Persist.input = slice7_blob;
        layer0Persist.outputs.add( encoder_conv_0_0_M_M_blob );
        layer0Persist.kernelWidth  = 2;
        layer0Persist.kernelHeight = 2;

        PoolingLayer pool0 = layer0Persist.padding( 0, 0, 0, 0 );
        pool0.strideX =2;
        pool0.strideY= 2;
        pool0.name = "operation_Iris__pool_0.float32";
        pool0.apply();


        // 8→12 channels at 48×48. The output goes into slice5, so it doubles as the skip channels
        // of t_dec1.
        ConvolutionLayer layer1 = nn.addConvolution();
        layer1.input = encoder_conv_0_0_M_M_blob;
        layer1.outputs.add( slice5_blob );
        layer1.kernelWidth = 3;
        layer1.kernelHeight = 3;
        ConvolutionLayer layer1_conf=layer1.padding( 1,1,1,1 );
        layer1_conf.strideX = 1;
        layer1_conf.strideY = 1;
        layer1_conf.activation = 1;
        layer1_conf.weightsOffset = 296;
        layer1_conf.weightsCount = 864;
        layer1_conf.biasOffset = 1160;
        layer1_conf.biasCount = 12;
        layer1_conf.name ="operation_Iris__encoder_conv_1_0_M_M.float32";
        layer1_conf.apply();

        // Halves slice5 to 24×24 as the input to the third level.
        PoolingLayer layer1Persist=nn.addPooling();
        layer1Persist.input = slice5_blob;
        layer1Persist.outputs.add( encoder_conv_1_0_M_M_blob );
        layer1Persist.kernelWidth  = 2;
        layer1Persist.kernelHeight = 2;

        PoolingLayer pool1 = layer1Persist.padding( 0, 0, 0, 0 );
        pool1.strideX =2;
        pool1.strideY= 2;
        pool1.name = "operation_Iris__pool_1.float32";
        pool1.apply();


        // 12→32 channels at 24×24. This output is not a slice, so it is not reused as a skip.
        ConvolutionLayer layer2 = nn.addConvolution();
        layer2.input = encoder_conv_1_0_M_M_blob;
        layer2.outputs.add( encoder_conv_2_0_M_M_blob );
        layer2.kernelWidth = 3;
        layer2.kernelHeight = 3;
        ConvolutionLayer layer2_conf=layer2.padding( 1,1,1,1 );
        layer2_conf.strideX = 1;
        layer2_conf.strideY = 1;
        layer2_conf.activation = 1;
        layer2_conf.weightsOffset = 1172;
        layer2_conf.weightsCount = 3456;
        layer2_conf.biasOffset = 4628;
        layer2_conf.biasCount = 32;
        layer2_conf.name ="operation_Iris__encoder_conv_2_0_M_M.float32";
        layer2_conf.apply();

        // 32→32 channels at 24×24, written into slice3 to become the skip channels 12..43 of
        // t_dec2.
        ConvolutionLayer layer3 = nn.addConvolution();
        layer3.input = encoder_conv_2_0_M_M_blob;
        layer3.outputs.add( slice3_blob );
        layer3.kernelWidth = 3;
        layer3.kernelHeight = 3;
        ConvolutionLayer layer3_conf=layer3.padding( 1,1,1,1 );
        layer3_conf.strideX = 1;
        layer3_conf.strideY = 1;
        layer3_conf.activation = 1;
        layer3_conf.weightsOffset = 4660;
        layer3_conf.weightsCount = 9216;
        layer3_conf.biasOffset = 13876;
        layer3_conf.biasCount = 32;
        layer3_conf.name ="operation_Iris__encoder_conv_2_1_M_M.float32";
        layer3_conf.apply();

        // Output is slice1, the upper 32 channels of t_slice0. The pooled encoder map therefore
        // also forms half of the bottleneck concatenation.
        PoolingLayer layer3Persist=nn.addPooling();
        layer3Persist.input = slice3_blob;
        layer3Persist.outputs.add( slice1_blob );
        layer3Persist.kernelWidth  = 2;
        layer3Persist.kernelHeight = 2;

        PoolingLayer pool2 = layer3Persist.padding( 0, 0, 0, 0 );
        pool2.strideX =2;
        pool2.strideY= 2;
        pool2.name = "operation_Iris__pool_2.float32";
        pool2.apply();



        // 32→64 channels at 12×12; weightsCount 18432 = 32×64×9.
        ConvolutionLayer layer4 = nn.addConvolution();
        layer4.input = slice1_blob;
        layer4.outputs.add( encoder_conv_2_1_M_M_blob );
        layer4.kernelWidth = 3;
        layer4.kernelHeight = 3;
        ConvolutionLayer layer4_conf=layer4.padding( 1,1,1,1 );
        layer4_conf.strideX = 1;
        layer4_conf.strideY = 1;
        layer4_conf.activation = 1;
        layer4_conf.weightsOffset = 13908;
        layer4_conf.weightsCount = 18432;
        layer4_conf.biasOffset = 32340;
        layer4_conf.biasCount = 64;
        layer4_conf.name ="operation_Iris__mid_conv_0_M_M.float32";
        layer4_conf.apply();

        // 64→64 channels; at 36864 weights it is the largest single layer.
        ConvolutionLayer layer5 = nn.addConvolution();
        layer5.input = encoder_conv_2_1_M_M_blob;
        layer5.outputs.add( mid_conv_0_M_M_blob );
        layer5.kernelWidth = 3;
        layer5.kernelHeight = 3;
        ConvolutionLayer layer5_conf=layer5.padding( 1,1,1,1 );
        layer5_conf.strideX = 1;
        layer5_conf.strideY = 1;
        layer5_conf.activation = 1;
        layer5_conf.weightsOffset = 32404;
        layer5_conf.weightsCount = 36864;
        layer5_conf.biasOffset = 69268;
        layer5_conf.biasCount = 64;
        layer5_conf.name ="operation_Iris__mid_conv_1_M_M.float32";
        layer5_conf.apply();

        // 64→32 channels. The layer is named as a decoder stage but still runs at 12×12 before any
        // upsampling.
        ConvolutionLayer layer6 = nn.addConvolution();
        layer6.input = mid_conv_0_M_M_blob;
        layer6.outputs.add( mid_conv_1_M_M_blob );
        layer6.kernelWidth = 3;
        layer6.kernelHeight = 3;
        ConvolutionLayer layer6_conf=layer6.padding( 1,1,1,1 );
        layer6_conf.strideX = 1;
        layer6_conf.strideY = 1;
        layer6_conf.activation = 1;
        layer6_conf.weightsOffset = 69332;
        layer6_conf.weightsCount = 18432;
        layer6_conf.biasOffset = 87764;
        layer6_conf.biasCount = 32;
        layer6_conf.name ="operation_Iris__decoder_conv_2_0_M_M.float32";
        layer6_conf.apply();

        // 32→32 channels written into slice0. Only after this layer and pool2 have both written is
        // t_slice0 a complete 64-channel tensor.
        ConvolutionLayer layer7 = nn.addConvolution();
        layer7.input = mid_conv_1_M_M_blob;
        layer7.outputs.add( slice0_blob );
        layer7.kernelWidth = 3;
        layer7.kernelHeight = 3;
        ConvolutionLayer layer7_conf=layer7.padding( 1,1,1,1 );
        layer7_conf.strideX = 1;
        layer7_conf.strideY = 1;
        layer7_conf.activation = 1;
        layer7_conf.weightsOffset = 87796;
        layer7_conf.weightsCount = 9216;
        layer7_conf.biasOffset = 97012;
        layer7_conf.biasCount = 32;
        layer7_conf.name ="operation_Iris__decoder_conv_2_1_M_M.float32";
        layer7_conf.apply();

        // Upsamples the full 64-channel t_slice0, so decoder and skip channels are enlarged
        // together.
        UpsamplingLayer inputVar=nn.addUpsampling();
        inputVar.input = t_slice0;
        inputVar.outputs.add( decoder_conv_2_0_M_M_blob );
        inputVar.scaleX = 2;
        inputVar.scaleY = 2;
        inputVar.name = "operation_Iris__upsampling_2.float32";
        inputVar.apply();

        // 64→12 channels at 24×24 into slice2, which completes t_dec2 together with slice3.
        ConvolutionLayer layer8 = nn.addConvolution();
        layer8.input = decoder_conv_2_0_M_M_blob;
        layer8.outputs.add( slice2_blob );
        layer8.kernelWidth = 3;
        layer8.kernelHeight = 3;
        ConvolutionLayer layer8_conf=layer8.padding( 1,1,1,1 );
        layer8_conf.strideX = 1;
        layer8_conf.strideY = 1;
        layer8_conf.activation = 1;
        layer8_conf.weightsOffset = 97044;
        layer8_conf.weightsCount = 6912;
        layer8_conf.biasOffset = 103956;
        layer8_conf.biasCount = 12;
        layer8_conf.name ="operation_Iris__decoder_conv_1_0_M_M.float32";
        layer8_conf.apply();

        // Reads t_dec2, so it must come after layer3 and layer8, which fill its two slices.
        UpsamplingLayer inputVar_1 = nn.addUpsampling();
        inputVar_1.input = t_dec2;
        inputVar_1.outputs.add( decoder_conv_1_0_M_M_blob );
        inputVar_1.scaleX = 2;
        inputVar_1.scaleY = 2;
        inputVar_1.name = "operation_Iris__upsampling_1.float32";
        inputVar_1.apply();

        // 44→8 channels at 48×48; 3168 = 44×8×9. The result fills slice4, the lower channels of
        // t_dec1.
        ConvolutionLayer layer9 = nn.addConvolution();
        layer9.input = decoder_conv_1_0_M_M_blob;
        layer9.outputs.add( slice4_blob );
        layer9.kernelWidth = 3;
        layer9.kernelHeight = 3;
        ConvolutionLayer layer9_conf=layer9.padding( 1,1,1,1 );
        layer9_conf.strideX = 1;
        layer9_conf.strideY = 1;
        layer9_conf.activation = 1;
        layer9_conf.weightsOffset = 103968;
        layer9_conf.weightsCount = 3168;
        layer9_conf.biasOffset = 107136;
        layer9_conf.biasCount = 8;
        layer9_conf.name ="operation_Iris__decoder_conv_0_0_M_M.float32";
        layer9_conf.apply();


        // Upsamples the 20-channel t_dec1 to 96×96 once slice4 and slice5 are both written.
        UpsamplingLayer inputVar_2 = nn.addUpsampling();
        inputVar_2.input = t_dec1;
        inputVar_2.outputs.add( decoder_conv_0_0_M_M_blob );
        inputVar_2.scaleX = 2;
        inputVar_2.scaleY = 2;
        inputVar_2.name = "operation_Iris__upsampling_0.float32";
        inputVar_2.apply();

        // 20→4 channels into slice6, which completes t_dec0 next to the first encoder output in
        // slice7.
        ConvolutionLayer layer10 = nn.addConvolution();
        layer10.input = decoder_conv_0_0_M_M_blob;
        layer10.outputs.add( slice6_blob );
        layer10.kernelWidth = 3;
        layer10.kernelHeight = 3;
        ConvolutionLayer layer10_conf=layer10.padding( 1,1,1,1 );
        layer10_conf.strideX = 1;
        layer10_conf.strideY = 1;
        layer10_conf.activation = 1;
        layer10_conf.weightsOffset = 107144;
        layer10_conf.weightsCount = 720;
        layer10_conf.biasOffset = 107864;
        layer10_conf.biasCount = 4;
        layer10_conf.name ="operation_Iris__last_conv_0_M_M.float32";
        layer10_conf.apply();

        // Reads all 12 channels of t_dec0 (12×4×9 = 432 weights). Unlike the other convolutions,
        // it assigns no activation. Its bias ends at 108304, the last float any layer references.
        ConvolutionLayer layer11 = nn.addConvolution();
        layer11.input = t_dec0;
        layer11.outputs.add( last_conv_0_M_M_blob );
        layer11.kernelWidth = 3;
        layer11.kernelHeight = 3;
        ConvolutionLayer layer11_conf=layer11.padding( 1,1,1,1 );
        layer11_conf.strideX = 1;
        layer11_conf.strideY = 1;
        layer11_conf.weightsOffset = 107868;
        layer11_conf.weightsCount = 432;
        layer11_conf.biasOffset = 108300;
        layer11_conf.biasCount = 4;
        layer11_conf.name ="operation_Iris__out_convolution.float32";
        layer11_conf.apply();
    }

    /**
     * Matches the 96×96 spatial size of the input and mask blobs built in the constructor.
     */
    public int getInputSizeX() {
        return 96;
    }

    public int getInputSizeY() {
        return 96;
    }

    /**
     * Matches the channel index that both output layers select from the 4-channel result.
     */
    public int getMaskChannel() {
        return 1;
    }
}

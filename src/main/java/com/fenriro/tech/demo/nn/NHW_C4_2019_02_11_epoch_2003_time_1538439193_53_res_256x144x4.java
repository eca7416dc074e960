/*
 * Builds, in its constructor, a fixed convolutional encoder–decoder graph on the inherited network
 * for 256x144 inputs, with parameters read from one weights file. Every intermediate tensor is a
 * view into a single flat buffer, so layers pass data by writing to and reading from agreed
 * offsets rather than by copying. The encoder applies three padded 3x3 convolutions per level and
 * halves the resolution with 2x2 max pooling four times. The decoder upsamples by two and
 * convolves again, joining each level's encoder output through shared concatenation views. A final
 * activation writes into the same single-channel view that the input layer reads as its source.
 */
package com.fenriro.tech.demo.nn;

import neuralnet.ConvolutionBuilder;
import neuralnet.Convolutions;
import neuralnet.InputLayerBuilder;
import neuralnet.MaxPoolingBuilder;
import neuralnet.NetworkModel;
import neuralnet.Tensor;
import neuralnet.TensorBuilder;

/**
 * Reports its input geometry through the overridden getters. All layers and tensors are registered
 * on the inherited network inside the constructor.
 */
public class NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4 extends NetworkModel {

    /**
     * Fixed at 1, with no dependence on the graph built in the constructor.
     */
    @Override
    public int getMaskChannel() {
        return 1;
    }

    /**
     * 144 rows, matching the height of every full-resolution view, such as
     * operation_concatenate_35_M with shape (1, 4, 144, 256).
     */
    @Override
    public int getInputSizeY() {
        return 144;
    }

    /**
     * 256 columns. With the height this gives 144 * 256 = 36864 elements per channel, the unit
     * from which every full-resolution view length below is built.
     */
    @Override
    public int getInputSizeX() {
        return 256;
    }

    /**
     * Order matters here: weights are loaded first, tensors are created before any layer that
     * names them, and each concatenation parent is built before the child views that point at it.
     * Layers are built so that each layer's input is produced by a layer built earlier.
     */
    public NHW_C4_2019_02_11_epoch_2003_time_1538439193_53_res_256x144x4() {
        // Every layer below addresses this file's data by offset and length, so those numbers must
        // match the file's layout exactly.
        network.loadWeights("pcowFYXupU.bin");
        // All tensors below are views into this one shared buffer.
        Tensor input = network.tensor().length(3838464).build();
        // Views hold NCHW data with length N*C*H*W; here 1*4*144*256 = 147456, so the next view
        // starts at 0 + 147456. Top-level views do not overlap; only the child views of a
        // concatenation share space, with their parent.
        Tensor operation_concatenate_35_M = network.tensor().shape(1, 4, 144, 256).view(input, 0, 147456).build();
        // Single-channel view, 144*256 = 36864 long. The input layer reads from it and the final
        // activation writes into it, so it links the end of the graph to its start.
        Tensor minus_259_M = network.tensor().shape(1, 1, 144, 256).view(input, 147456, 36864).build();
        Tensor operation_conv2d_251_M = network.tensor().shape(1, 4, 144, 256).view(input, 184320, 147456).build();
        Tensor operation_conv2d_252_M = network.tensor().shape(1, 4, 144, 256).view(input, 331776, 147456).build();
        // First 2x2 pooling output: 144x256 halves to 72x128, giving 4*72*128 = 36864 elements.
        // Each later pooling halves again, down to 9x16 at operation_max_pooling2d_48_M.
        Tensor operation_max_pooling2d_45_M = network.tensor().shape(1, 4, 72, 128).view(input, 1216512, 36864).build();
        Tensor operation_conv2d_254_M = network.tensor().shape(1, 8, 72, 128).view(input, 1253376, 73728).build();
        Tensor operation_conv2d_255_M = network.tensor().shape(1, 8, 72, 128).view(input, 1327104, 73728).build();
        Tensor operation_max_pooling2d_46_M = network.tensor().shape(1, 8, 36, 64).view(input, 1769472, 18432).build();
        Tensor operation_conv2d_257_M = network.tensor().shape(1, 16, 36, 64).view(input, 1787904, 36864).build();
        Tensor operation_conv2d_258_M = network.tensor().shape(1, 16, 36, 64).view(input, 1824768, 36864).build();
        Tensor operation_max_pooling2d_47_M = network.tensor().shape(1, 16, 18, 32).view(input, 2045952, 9216).build();
        Tensor operation_conv2d_260_M = network.tensor().shape(1, 32, 18, 32).view(input, 2055168, 18432).build();
        Tensor operation_conv2d_261_M = network.tensor().shape(1, 32, 18, 32).view(input, 2073600, 18432).build();
        Tensor operation_max_pooling2d_48_M = network.tensor().shape(1, 32, 9, 16).view(input, 2147328, 4608).build();
        Tensor operation_conv2d_263_M = network.tensor().shape(1, 64, 9, 16).view(input, 2151936, 9216).build();
        Tensor operation_conv2d_264_M = network.tensor().shape(1, 64, 9, 16).view(input, 2161152, 9216).build();
        Tensor operation_conv2d_265_M = network.tensor().shape(1, 64, 9, 16).view(input, 2170368, 9216).build();
        // Concatenation is done by layout alone. This 96-channel parent spans two child views,
        // channels 0–63 and 64–95, which two different layers write separately, so the convolution
        // that reads the parent sees both without any copy.
        Tensor operation_concatenate_36_M = network.tensor().shape(1, 96, 18, 32).view(input, 2092032, 55296).build();
        // A child view marks its place in the parent through parent and channelOffset, and its raw
        // offset must agree. In NCHW a channel block starts at parentOffset + channelOffset * H *
        // W, here 2092032 + 0 * 576.
        TensorBuilder rt2Builder = network.tensor().shape(1, 64, 18, 32).view(input, 2092032, 36864);
        rt2Builder.parent = operation_concatenate_36_M;
        rt2Builder.channelOffset = 0;
        Tensor rt2 = rt2Builder.build();
        // Channel offset 64 gives 2092032 + 64 * (18 * 32) = 2092032 + 36864 = 2128896, which is
        // this view's raw offset. Changing one without the other would make the two descriptions
        // of the slice disagree.
        TensorBuilder rt1Builder = network.tensor().shape(1, 32, 18, 32).view(input, 2128896, 18432);
        rt1Builder.parent = operation_concatenate_36_M;
        rt1Builder.channelOffset = 64;
        Tensor rt1 = rt1Builder.build();
        Tensor operation_conv2d_266_M = network.tensor().shape(1, 64, 18, 32).view(input, 2179584, 36864).build();
        Tensor operation_conv2d_267_M = network.tensor().shape(1, 64, 18, 32).view(input, 2216448, 36864).build();
        Tensor operation_conv2d_268_M = network.tensor().shape(1, 64, 18, 32).view(input, 2253312, 36864).build();
        // Same split at 36x64: upsampled channels 0–63 go to rt4, then 16 encoder channels go to
        // rt3 at 1861632 + 64 * 2304 = 2009088.
        Tensor operation_concatenate_37_M = network.tensor().shape(1, 80, 36, 64).view(input, 1861632, 184320).build();
        TensorBuilder rt4Builder = network.tensor().shape(1, 64, 36, 64).view(input, 1861632, 147456);
        rt4Builder.parent = operation_concatenate_37_M;
        rt4Builder.channelOffset = 0;
        Tensor rt4 = rt4Builder.build();
        TensorBuilder rt3Builder = network.tensor().shape(1, 16, 36, 64).view(input, 2009088, 36864);
        rt3Builder.parent = operation_concatenate_37_M;
        rt3Builder.channelOffset = 64;
        Tensor rt3 = rt3Builder.build();
        Tensor operation_conv2d_269_M = network.tensor().shape(1, 32, 36, 64).view(input, 2290176, 73728).build();
        Tensor operation_conv2d_270_M = network.tensor().shape(1, 32, 36, 64).view(input, 2363904, 73728).build();
        Tensor operation_conv2d_271_M = network.tensor().shape(1, 32, 36, 64).view(input, 2437632, 73728).build();
        // At 72x128 the split is 32 + 8, and rt5 starts at 1400832 + 32 * 9216 = 1695744.
        Tensor operation_concatenate_38_M = network.tensor().shape(1, 40, 72, 128).view(input, 1400832, 368640).build();
        TensorBuilder rt6Builder = network.tensor().shape(1, 32, 72, 128).view(input, 1400832, 294912);
        rt6Builder.parent = operation_concatenate_38_M;
        rt6Builder.channelOffset = 0;
        Tensor rt6 = rt6Builder.build();
        TensorBuilder rt5Builder = network.tensor().shape(1, 8, 72, 128).view(input, 1695744, 73728);
        rt5Builder.parent = operation_concatenate_38_M;
        rt5Builder.channelOffset = 32;
        Tensor rt5 = rt5Builder.build();
        Tensor operation_conv2d_272_M = network.tensor().shape(1, 16, 72, 128).view(input, 2511360, 147456).build();
        Tensor operation_conv2d_273_M = network.tensor().shape(1, 16, 72, 128).view(input, 2658816, 147456).build();
        Tensor operation_conv2d_274_M = network.tensor().shape(1, 16, 72, 128).view(input, 2806272, 147456).build();
        // Full-resolution concatenation: 16 upsampled channels in rt8 followed by the 4 channels
        // of rt7 at 479232 + 16 * 36864 = 1069056, 20 channels in all.
        Tensor operation_concatenate_39_M = network.tensor().shape(1, 20, 144, 256).view(input, 479232, 737280).build();
        TensorBuilder rt8Builder = network.tensor().shape(1, 16, 144, 256).view(input, 479232, 589824);
        rt8Builder.parent = operation_concatenate_39_M;
        rt8Builder.channelOffset = 0;
        Tensor rt8 = rt8Builder.build();
        TensorBuilder rt7Builder = network.tensor().shape(1, 4, 144, 256).view(input, 1069056, 147456);
        rt7Builder.parent = operation_concatenate_39_M;
        rt7Builder.channelOffset = 16;
        Tensor rt7 = rt7Builder.build();
        // Last three decoder outputs. operation_conv2d_277_M ends at 3543552 + 147456 = 3691008,
        // inside the 3838464-element buffer.
        Tensor operation_conv2d_275_M = network.tensor().shape(1, 8, 144, 256).view(input, 2953728, 294912).build();
        Tensor operation_conv2d_276_M = network.tensor().shape(1, 8, 144, 256).view(input, 3248640, 294912).build();
        Tensor operation_conv2d_277_M = network.tensor().shape(1, 4, 144, 256).view(input, 3543552, 147456).build();
        // Reads the single-channel minus_259_M as its source and fills the 4-channel
        // operation_concatenate_35_M that the first convolution reads.
        InputLayerBuilder inputLayer = network.inputLayer();
        inputLayer.source = minus_259_M;
        inputLayer.outputs.add(operation_concatenate_35_M);
        inputLayer.name = "operation_input_11.float32";
        inputLayer.build();
        // Weights, bias and scale are slices of the loaded file placed back to back. For 4 input
        // and 4 output channels with a 3x3 kernel the weights take 4 * 4 * 9 = 144 values, then
        // bias occupies 144..147 and scale 148..151, so the next layer starts at 152.
        ConvolutionBuilder conv251 = network.convolution();
        conv251.input = operation_concatenate_35_M;
        conv251.outputs.add(operation_conv2d_251_M);
        conv251.kernelWidth = 3;
        conv251.kernelHeight = 3;
        // Padding of one on each side with a 3x3 kernel and stride 1 keeps the output at 144x256,
        // so every convolution here keeps its input's height and width. Settings after this line
        // go on the builder returned by padding, which is the one that gets built.
        ConvolutionBuilder paddedConv251 = conv251.padding(1, 1, 1, 1);
        paddedConv251.strideX = 1;
        paddedConv251.strideY = 1;
        // Every channel count in this graph (4, 8, 16, 20, 32, 40, 64, 80, 96) is a multiple of 4,
        // matching this alignment.
        paddedConv251.channelAlignment = 4;
        paddedConv251.weightsOffset = 0;
        paddedConv251.weightsLength = 144;
        paddedConv251.biasOffset = 144;
        paddedConv251.biasLength = 4;
        paddedConv251.scaleOffset = 148;
        paddedConv251.scaleLength = 4;
        paddedConv251.name = "operation_conv2d_251_M.float32";
        paddedConv251.build();
        ConvolutionBuilder conv252 = network.convolution();
        conv252.input = operation_conv2d_251_M;
        conv252.outputs.add(operation_conv2d_252_M);
        conv252.kernelWidth = 3;
        conv252.kernelHeight = 3;
        ConvolutionBuilder paddedConv252 = conv252.padding(1, 1, 1, 1);
        paddedConv252.strideX = 1;
        paddedConv252.strideY = 1;
        paddedConv252.channelAlignment = 4;
        paddedConv252.weightsOffset = 152;
        paddedConv252.weightsLength = 144;
        paddedConv252.biasOffset = 296;
        paddedConv252.biasLength = 4;
        paddedConv252.scaleOffset = 300;
        paddedConv252.scaleLength = 4;
        paddedConv252.name = "operation_conv2d_252_M.float32";
        paddedConv252.build();
        ConvolutionBuilder conv253 = network.convolution();
        conv253.input = operation_conv2d_252_M;
        // Writes straight into rt7, channels 16–19 of the full-resolution concatenation. This
        // encoder output is kept for the decoder's last stage, while the pooling below also reads
        // it.
        conv253.outputs.add(rt7);
        conv253.kernelWidth = 3;
        conv253.kernelHeight = 3;
        ConvolutionBuilder paddedConv253 = conv253.padding(1, 1, 1, 1);
        paddedConv253.strideX = 1;
        paddedConv253.strideY = 1;
        paddedConv253.channelAlignment = 4;
        paddedConv253.weightsOffset = 304;
        paddedConv253.weightsLength = 144;
        paddedConv253.biasOffset = 448;
        paddedConv253.biasLength = 4;
        paddedConv253.scaleOffset = 452;
        paddedConv253.scaleLength = 4;
        paddedConv253.name = "operation_conv2d_253_M.float32";
        paddedConv253.build();
        // 2x2 window, stride 2 and no padding turn 144x256 into 72x128. The heights 144, 72, 36,
        // 18 and the widths 256, 128, 64, 32 all divide evenly, so no row or column is dropped at
        // any of the four poolings.
        MaxPoolingBuilder pool45 = network.maxPooling();
        pool45.input = rt7;
        pool45.outputs.add(operation_max_pooling2d_45_M);
        pool45.poolWidth = 2;
        pool45.poolHeight = 2;
        MaxPoolingBuilder paddedPool45 = pool45.padding(0, 0, 0, 0);
        paddedPool45.strideX = 2;
        paddedPool45.strideY = 2;
        paddedPool45.name = "operation_max_pooling2d_45.float32";
        paddedPool45.build();
        ConvolutionBuilder conv254 = network.convolution();
        conv254.input = operation_max_pooling2d_45_M;
        conv254.outputs.add(operation_conv2d_254_M);
        conv254.kernelWidth = 3;
        conv254.kernelHeight = 3;
        ConvolutionBuilder paddedConv254 = conv254.padding(1, 1, 1, 1);
        paddedConv254.strideX = 1;
        paddedConv254.strideY = 1;
        paddedConv254.channelAlignment = 4;
        paddedConv254.weightsOffset = 456;
        // With 4 input channels and 8 outputs the weight count doubles to 4 * 8 * 9 = 288, and
        // bias and scale grow to 8 each: 456 + 288 = 744, then 752, then 760 for the next layer.
        paddedConv254.weightsLength = 288;
        paddedConv254.biasOffset = 744;
        paddedConv254.biasLength = 8;
        paddedConv254.scaleOffset = 752;
        paddedConv254.scaleLength = 8;
        paddedConv254.name = "operation_conv2d_254_M.float32";
        paddedConv254.build();
        ConvolutionBuilder conv255 = network.convolution();
        conv255.input = operation_conv2d_254_M;
        conv255.outputs.add(operation_conv2d_255_M);
        conv255.kernelWidth = 3;
        conv255.kernelHeight = 3;
        ConvolutionBuilder paddedConv255 = conv255.padding(1, 1, 1, 1);
        paddedConv255.strideX = 1;
        paddedConv255.strideY = 1;
        paddedConv255.channelAlignment = 4;
        paddedConv255.weightsOffset = 760;
        paddedConv255.weightsLength = 576;
        paddedConv255.biasOffset = 1336;
        paddedConv255.biasLength = 8;
        paddedConv255.scaleOffset = 1344;
        paddedConv255.scaleLength = 8;
        paddedConv255.name = "operation_conv2d_255_M.float32";
        paddedConv255.build();
        ConvolutionBuilder conv256 = network.convolution();
        conv256.input = operation_conv2d_255_M;
        conv256.outputs.add(rt5);
        conv256.kernelWidth = 3;
        conv256.kernelHeight = 3;
        ConvolutionBuilder paddedConv256 = conv256.padding(1, 1, 1, 1);
        paddedConv256.strideX = 1;
        paddedConv256.strideY = 1;
        paddedConv256.channelAlignment = 4;
        paddedConv256.weightsOffset = 1352;
        paddedConv256.weightsLength = 576;
        // Same settings as the field form above. Bias sits at 1928 and scale at 1936, each 8 long,
        // following the 576 weights that start at 1352 (1352 + 576 = 1928).
        ConvolutionBuilder weightedConv256 = paddedConv256.bias(1928, 8).scale(1936, 8);
        weightedConv256.name = "operation_conv2d_256_M.float32";
        weightedConv256.build();
        // Fluent form of the pooling above, with the same 2x2 window and stride, taking the 72x128
        // encoder output in rt5 down to 36x64.
        network.maxPooling().input(rt5).output(operation_max_pooling2d_46_M).poolSize(2, 2).padding(0, 0, 0, 0)
                .stride(2, 2).name("operation_max_pooling2d_46.float32").build();
        // Helper form of the same convolution, with create taking network, input, output and
        // kernel width and height. The pair after the builder continues the layout at the end of
        // the bias, 3096 + 16 = 3112, where the longhand builders set scaleOffset and scaleLength.
        // Weights are 8 * 16 * 9 = 1152.
        Convolutions.finish(Convolutions.create(network, operation_max_pooling2d_46_M, operation_conv2d_257_M, 3, 3).padding(1, 1, 1, 1).stride(1, 1)
                .channelAlignment(4).weights(1944, 1152).bias(3096, 16), 3112, 16,
                "operation_conv2d_257_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_257_M, operation_conv2d_258_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(3128, 2304).bias(5432, 16), 5448, 16,
                "operation_conv2d_258_M.float32");
        // Writes into rt3, the 16 channels at offset 64 of operation_concatenate_37_M, kept for
        // the decoder while the next pooling reads them.
        Convolutions.finish(Convolutions.create(network, operation_conv2d_258_M, rt3, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(5464, 2304).bias(7768, 16), 7784, 16,
                "operation_conv2d_259_M.float32");
        network.maxPooling().input(rt3).output(operation_max_pooling2d_47_M).poolSize(2, 2).padding(0, 0, 0, 0)
                .stride(2, 2).name("operation_max_pooling2d_47.float32").build();
        Convolutions.finish(Convolutions.create(network, operation_max_pooling2d_47_M, operation_conv2d_260_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(7800, 4608).bias(12408, 32), 12440, 32,
                "operation_conv2d_260_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_260_M, operation_conv2d_261_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(12472, 9216).bias(21688, 32), 21720, 32,
                "operation_conv2d_261_M.float32");
        // Likewise writes into rt1, channels 64–95 of operation_concatenate_36_M.
        Convolutions.finish(Convolutions.create(network, operation_conv2d_261_M, rt1, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(21752, 9216).bias(30968, 32), 31000, 32,
                "operation_conv2d_262_M.float32");
        network.maxPooling().input(rt1).output(operation_max_pooling2d_48_M).poolSize(2, 2).padding(0, 0, 0, 0)
                .stride(2, 2).name("operation_max_pooling2d_48.float32").build();
        // At the lowest resolution, 9x16, the graph widens to 64 channels, using 32 * 64 * 9 =
        // 18432 weights.
        Convolutions.finish(Convolutions.create(network, operation_max_pooling2d_48_M, operation_conv2d_263_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(31032, 18432).bias(49464, 64), 49528, 64,
                "operation_conv2d_263_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_263_M, operation_conv2d_264_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(49592, 36864).bias(86456, 64), 86520, 64,
                "operation_conv2d_264_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_264_M, operation_conv2d_265_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(86584, 36864).bias(123448, 64), 123512, 64,
                "operation_conv2d_265_M.float32");
        // Doubles 9x16 to 18x32 and writes channels 0–63 of operation_concatenate_36_M. This
        // completes that parent after rt1 was filled at the encoder stage, so the convolution
        // below must come after both.
        network.upSampling().input(operation_conv2d_265_M).output(rt2).scale(2, 2)
                .name("operation_up_sampling2d_41.float32").build();
        // Reads the whole 96-channel concatenation, so its weights are 96 * 64 * 9 = 55296.
        Convolutions.finish(Convolutions.create(network, operation_concatenate_36_M, operation_conv2d_266_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(123576, 55296).bias(178872, 64), 178936, 64,
                "operation_conv2d_266_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_266_M, operation_conv2d_267_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(179000, 36864).bias(215864, 64), 215928, 64,
                "operation_conv2d_267_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_267_M, operation_conv2d_268_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(215992, 36864).bias(252856, 64), 252920, 64,
                "operation_conv2d_268_M.float32");
        network.upSampling().input(operation_conv2d_268_M).output(rt4).scale(2, 2)
                .name("operation_up_sampling2d_42.float32").build();
        // Maps 80 input channels (64 upsampled + 16 skip) to 32, using 80 * 32 * 9 = 23040
        // weights.
        Convolutions.finish(Convolutions.create(network, operation_concatenate_37_M, operation_conv2d_269_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(252984, 23040).bias(276024, 32), 276056, 32,
                "operation_conv2d_269_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_269_M, operation_conv2d_270_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(276088, 9216).bias(285304, 32), 285336, 32,
                "operation_conv2d_270_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_270_M, operation_conv2d_271_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(285368, 9216).bias(294584, 32), 294616, 32,
                "operation_conv2d_271_M.float32");
        network.upSampling().input(operation_conv2d_271_M).output(rt6).scale(2, 2)
                .name("operation_up_sampling2d_43.float32").build();
        // Maps 40 channels (32 + 8) to 16, using 40 * 16 * 9 = 5760 weights.
        Convolutions.finish(Convolutions.create(network, operation_concatenate_38_M, operation_conv2d_272_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(294648, 5760).bias(300408, 16), 300424, 16,
                "operation_conv2d_272_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_272_M, operation_conv2d_273_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(300440, 2304).bias(302744, 16), 302760, 16,
                "operation_conv2d_273_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_273_M, operation_conv2d_274_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(302776, 2304).bias(305080, 16), 305096, 16,
                "operation_conv2d_274_M.float32");
        // Last upsampling, 72x128 to 144x256, into channels 0–15 of operation_concatenate_39_M
        // beside rt7.
        network.upSampling().input(operation_conv2d_274_M).output(rt8).scale(2, 2)
                .name("operation_up_sampling2d_44.float32").build();
        // Maps 20 channels to 8 at full resolution, using 20 * 8 * 9 = 1440 weights.
        Convolutions.finish(Convolutions.create(network, operation_concatenate_39_M, operation_conv2d_275_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(305112, 1440).bias(306552, 8), 306560, 8,
                "operation_conv2d_275_M.float32");
        Convolutions.finish(Convolutions.create(network, operation_conv2d_275_M, operation_conv2d_276_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(306568, 576).bias(307144, 8), 307152, 8,
                "operation_conv2d_276_M.float32");
        // Final convolution back to 4 channels. Its slots end at 307452 + 4 = 307456, the last
        // position any layer reads from the weights file.
        Convolutions.finish(Convolutions.create(network, operation_conv2d_276_M, operation_conv2d_277_M, 3, 3).padding(1, 1, 1, 1)
                .stride(1, 1).channelAlignment(4).weights(307160, 288).bias(307448, 4), 307452, 4,
                "operation_conv2d_277_M.float32");
        // Passes the 4-channel result to minus_259_M, the single-channel view the input layer uses
        // as its source, with 0 as the second output argument.
        network.activation()
                .input(operation_conv2d_277_M)
                .output(minus_259_M, 0)
                .name("operation_activation_32.float32")
                .build();
    }
}

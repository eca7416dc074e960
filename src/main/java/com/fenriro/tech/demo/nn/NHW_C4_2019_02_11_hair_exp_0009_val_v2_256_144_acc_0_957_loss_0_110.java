/*
 * Lays out a fixed set of four-dimensional cells over one shared block and wires operations
 * between them, all inside the constructor, then reports the 256 by 144 input size and a mask
 * width of 1. The constructor first passes a .bin name to nn, then cuts every cell out of var_1 by
 * offset and length, then sets up the input object, the operations and the output object in the
 * order data moves: each operation's source cell is a destination of an earlier one. The validate
 * blocks change the second size using 3 and 3 settings, TransitionBuilder halves the last two
 * sizes and ArrayLinkedVariables doubles them. Split cells let two operations each target half of
 * one range that a later operation takes whole.
 */
package com.fenriro.tech.demo.nn;

import o.ArrayLinkedVariables;
import o.TransitionAdapter;
import o.TransitionBuilder;
import o.divideByAmount;
import o.getCurrentSize;
import o.setDown;
import o.updateConstraintSetInMotionScene;
import o.validate;

/**
 * No fields are declared here; everything is built through calls in the constructor, and the three
 * overrides return constants that agree with the shapes used there.
 */
public class NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110 extends divideByAmount {

    public NHW_C4_2019_02_11_hair_exp_0009_val_v2_256_144_acc_0_957_loss_0_110() {
        // Comes first, before var_1 and every cell cut from it are created.
        nn.ClientTransaction("luCcddtGdD.bin");

        // data cells
        final setDown var_1 = nn.extraCallback().TargetApi(  3944448 ).value();
        // Every cell passes var_1, a start offset and a length equal to the product of its four
        // sizes: here 1×4×144×256 = 147456 from offset 0. Apart from the split halves, which reuse
        // their parent's range, each start is the previous cell's end in memory order (0 + 147456
        // = 147456 for var_3, then 184320 for var_4), so cells do not overlap. Memory order
        // differs from declaration order: var_25 sits at 479232, right after var_4. The last cell,
        // var_27, ends at 3649536 + 147456 = 3796992, within the 3944448 given to var_1.
        final setDown var_2 = nn.extraCallback().SuppressLint(1,    4,  144,  256 ).TargetApi( var_1,       0,      147456 ).value();
        // Second size 1, so 1×1×144×256 = 36864. var_3 is handed to both the input and the output
        // objects, and its 144 and 256 equal getInputSizeY and getInputSizeX.
        final setDown var_3 = nn.extraCallback().SuppressLint(1,    1,  144,  256 ).TargetApi( var_1,  147456,       36864 ).value();
        final setDown var_4 = nn.extraCallback().SuppressLint(1,    8,  144,  256 ).TargetApi( var_1,  184320,      294912 ).value();
        // From here each level halves the last two sizes (72×128, then 36×64, 18×32, 9×16) while
        // the second size grows; var_5 holds 8×72×128 = 73728.
        final setDown var_5 = nn.extraCallback().SuppressLint(1,    8,   72,  128 ).TargetApi( var_1, 1069056,       73728 ).value();
        final setDown var_6 = nn.extraCallback().SuppressLint(1,   16,   72,  128 ).TargetApi( var_1, 1142784,      147456 ).value();
        final setDown var_7 = nn.extraCallback().SuppressLint(1,   16,   36,   64 ).TargetApi( var_1, 1585152,       36864 ).value();
        final setDown var_8 = nn.extraCallback().SuppressLint(1,   32,   36,   64 ).TargetApi( var_1, 1622016,       73728 ).value();
        final setDown var_9 = nn.extraCallback().SuppressLint(1,   32,   18,   32 ).TargetApi( var_1, 1843200,       18432 ).value();
        final setDown var_10 = nn.extraCallback().SuppressLint(1,  64,   18,   32 ).TargetApi( var_1, 1861632,       36864 ).value();
        // var_10 and var_11 share the shape 64×18×32 and sit back to back (1861632, then 1898496);
        // this level has no split, so op19 takes var_11 directly.
        final setDown var_11 = nn.extraCallback().SuppressLint(1,  64,   18,   32 ).TargetApi( var_1, 1898496,       36864 ).value();
        final setDown var_12 = nn.extraCallback().SuppressLint(1,  64,    9,   16 ).TargetApi( var_1, 1935360,        9216 ).value();
        final setDown var_13 = nn.extraCallback().SuppressLint(1,  96,    9,   16 ).TargetApi( var_1, 1944576,       13824 ).value();
        final setDown var_14 = nn.extraCallback().SuppressLint(1,  96,    9,   16 ).TargetApi( var_1, 1958400,       13824 ).value();
        // var_15 to var_27 climb back up, the last two sizes doubling toward 144×256; var_15 is
        // 96×18×32 = 55296.
        final setDown var_15 = nn.extraCallback().SuppressLint(1,  96,   18,   32 ).TargetApi( var_1, 1972224,       55296 ).value();
        final setDown var_16 = nn.extraCallback().SuppressLint(1,  64,   18,   32 ).TargetApi( var_1, 2027520,       36864 ).value();
        final setDown var_17 = nn.extraCallback().SuppressLint(1,  64,   18,   32 ).TargetApi( var_1, 2064384,       36864 ).value();
        final setDown var_18 = nn.extraCallback().SuppressLint(1,  64,   36,   64 ).TargetApi( var_1, 2101248,      147456 ).value();
        // Offset 1695744 with 64×36×64 = 147456 units covers 1695744 up to 1843200, exactly the
        // two 32-wide halves built next. In memory var_19 lies between var_8 and var_9, though it
        // is declared after var_18.
        final setDown var_19 = nn.extraCallback().SuppressLint(1,  64,   36,   64 ).TargetApi( var_1, 1695744,      147456 ).value();

        // splitting 19 - 1695744
        getCurrentSize var_19s1 = nn.extraCallback().SuppressLint(1,  32,   36,   64 ).TargetApi( var_1, 1695744,       73728 );
        // These fields are set on the builder before value() is called, so they are in place when
        // the half is produced; the parent is var_19.
        var_19s1.extraCallback = var_19;
        // 0 is where the first half starts along the second size.
        var_19s1.SuppressLint = 0;
        final setDown var_19c1 = var_19s1.value();

        getCurrentSize var_19s2 = nn.extraCallback().SuppressLint(1,  32,   36,   64 ).TargetApi( var_1, 1769472,       73728 );
        var_19s2.extraCallback = var_19;
        // 32 is the first half's width, and 1695744 + 73728 = 1769472 is this half's offset, so
        // the two halves tile var_19's range with no gap.
        var_19s2.SuppressLint = 32;
        final setDown var_19c2 = var_19s2.value();

        final setDown var_20 = nn.extraCallback().SuppressLint(1,  32,   36,   64 ).TargetApi( var_1, 2248704,       73728 ).value();
        final setDown var_21 = nn.extraCallback().SuppressLint(1,  32,   72,  128 ).TargetApi( var_1, 2322432,      294912 ).value();
        // var_22 sits at 1290240, between var_6 and var_7 in memory, and its two 16-wide halves
        // follow.
        final setDown var_22 = nn.extraCallback().SuppressLint(1,  32,   72,  128 ).TargetApi( var_1, 1290240,      294912 ).value();

        // splitting 22 - 1290240
        getCurrentSize var_22s1 = nn.extraCallback().SuppressLint(1,  16,   72,  128 ).TargetApi( var_1, 1290240,      147456 );
        var_22s1.extraCallback = var_22;
        // First half of var_22 starts at 0 along the second size.
        var_22s1.SuppressLint = 0;
        final setDown var_22c1 = var_22s1.value();

        getCurrentSize var_22s2 = nn.extraCallback().SuppressLint(1,  16,   72,  128 ).TargetApi( var_1, 1437696,      147456 );
        var_22s2.extraCallback = var_22;
        // 16 is the first half's width; 1290240 + 147456 = 1437696 is this half's offset.
        var_22s2.SuppressLint = 16;
        final setDown var_22c2 = var_22s2.value();

        final setDown var_23 = nn.extraCallback().SuppressLint(1,  16,   72,  128 ).TargetApi( var_1, 2617344,      147456 ).value();
        final setDown var_24 = nn.extraCallback().SuppressLint(1,  16,  144,  256 ).TargetApi( var_1, 2764800,      589824 ).value();
        // var_25 lies right after var_4 (184320 + 294912 = 479232) and is split into two 8-wide
        // halves.
        final setDown var_25 = nn.extraCallback().SuppressLint(1,  16,  144,  256 ).TargetApi( var_1,  479232,      589824 ).value();

        // splitting 25 -  479232
        getCurrentSize var_25s1 = nn.extraCallback().SuppressLint(1,   8,  144,  256 ).TargetApi( var_1,  479232,      294912 );
        var_25s1.extraCallback = var_25;
        // First half of var_25 starts at 0 along the second size.
        var_25s1.SuppressLint = 0;
        final setDown var_25c1 = var_25s1.value();

        getCurrentSize var_25s2 = nn.extraCallback().SuppressLint(1,   8,  144,  256 ).TargetApi( var_1,  774144,      294912 );
        var_25s2.extraCallback = var_25;
        // 8 is the first half's width; 479232 + 294912 = 774144 is this half's offset.
        var_25s2.SuppressLint = 8;
        final setDown var_25c2 = var_25s2.value();

        final setDown var_26 = nn.extraCallback().SuppressLint(1,   8,  144,  256 ).TargetApi( var_1, 3354624,      294912 ).value();
        // Same shape as var_2, 4×144×256; the output object takes it.
        final setDown var_27 = nn.extraCallback().SuppressLint(1,   4,  144,  256 ).TargetApi( var_1, 3649536,      147456 ).value();

        // inputs
        final TransitionAdapter input_input = nn.TargetApi();
        // var_3 goes in through getActivityToken and var_2 is added to the list; value() is called
        // only after both and the name string are set.
        input_input.getActivityToken = var_3;
        input_input.SuppressLint.add( var_2 );
        input_input.TargetApi = "operation_INPUT.float32";
        input_input.value();

        // operations
        final validate op0 = nn.getActivityToken();
        // Each validate block names a source cell, adds one destination cell and sets 3 and 3; op0
        // goes from var_2 (second size 4) to var_4 (second size 8).
        op0.getActivityToken = var_2;
        op0.onNavigationEvent.add( var_4 );
        op0.onMessageChannelReady = 3;
        op0.onTransact = 3;
        // getActivityToken(1,1,1,1) returns op1, which takes the remaining settings; its
        // no-argument getActivityToken() ends the block.
        final validate op1 = op0.getActivityToken( 1,     1,     1,     1);
        op1.ICustomTabsCallback$Stub = 1;
        op1.onRelationshipValidationResult = 1;
        op1.updateVisuals = 1;
        op1.ICustomTabsService = 0;
        // getInterfaceDescriptor is source second size × destination second size × 3 × 3, here
        // 4×8×9 = 288; ICustomTabsService is the start and ICustomTabsCallback$Stub$Proxy the end,
        // 0 + 288 = 288.
        op1.getInterfaceDescriptor = 288;
        op1.ICustomTabsCallback$Stub$Proxy = 288;
        // mayLaunchUrl equals the destination's second size; the next block starts that many units
        // past this end, 288 + 8 = 296, as op3 shows.
        op1.mayLaunchUrl = 8;
        op1.SuppressLint = "operation_Conv_in_0_0_M_M.float32";
        op1.getActivityToken();

        final validate op2 = nn.getActivityToken();
        op2.getActivityToken = var_4;
        // Targets the first half of var_25, not var_25 itself, leaving the second half for op40.
        op2.onNavigationEvent.add( var_25c1 );
        op2.onMessageChannelReady = 3;
        op2.onTransact = 3;
        final validate op3 = op2.getActivityToken( 1,     1,     1,     1);
        op3.ICustomTabsCallback$Stub = 1;
        op3.onRelationshipValidationResult = 1;
        op3.updateVisuals = 1;
        op3.ICustomTabsService = 296;
        op3.getInterfaceDescriptor = 576;
        // 296 + 8×8×9 = 872. Each start is the previous end plus the previous mayLaunchUrl, so
        // changing any size shifts every later number down to op45.
        op3.ICustomTabsCallback$Stub$Proxy = 872;
        op3.mayLaunchUrl = 8;
        op3.SuppressLint = "operation_Conv_in_0_1_M_M.float32";
        op3.getActivityToken();

        final TransitionBuilder op4 = nn.value();
        // Goes from var_25c1 (8×144×256) to var_5 (8×72×128); the last two sizes halve, matching
        // the 2s here and the 2s set on op4b.
        op4.value = var_25c1;
        op4.TargetApi.add( var_5 );
        op4.SuppressLint = 2;
        op4.onPostMessage = 2;
        // ClientTransaction(0,0,0,0) returns op4b, which takes the rest of the settings; its
        // no-argument SuppressLint() ends the block. No numbered run is used here, so op6 starts
        // at 872 + 8 = 880.
        final TransitionBuilder op4b = op4.ClientTransaction( 0,    0,    0,    0);
        op4b.ICustomTabsCallback$Stub = 2;
        op4b.asBinder = 2;
        op4b.getActivityToken = "operation_MaxP_0_0.float32";
        op4b.SuppressLint();

        final validate op5 = nn.getActivityToken();
        op5.getActivityToken = var_5;
        op5.onNavigationEvent.add( var_6 );
        op5.onMessageChannelReady = 3;
        op5.onTransact = 3;
        final validate op6 = op5.getActivityToken( 1,     1,     1,     1);
        op6.ICustomTabsCallback$Stub = 1;
        op6.onRelationshipValidationResult = 1;
        op6.updateVisuals = 1;
        op6.ICustomTabsService = 880;
        op6.getInterfaceDescriptor = 1152;
        op6.ICustomTabsCallback$Stub$Proxy = 2032;
        op6.mayLaunchUrl = 16;
        op6.SuppressLint = "operation_Conv_in_0_2_M_M.float32";
        op6.getActivityToken();

        final validate op7 = nn.getActivityToken();
        op7.getActivityToken = var_6;
        // Targets the first half of var_22; the second half is left for op35.
        op7.onNavigationEvent.add( var_22c1 );
        op7.onMessageChannelReady = 3;
        op7.onTransact = 3;
        final validate op8 = op7.getActivityToken( 1,     1,     1,     1);
        op8.ICustomTabsCallback$Stub = 1;
        op8.onRelationshipValidationResult = 1;
        op8.updateVisuals = 1;
        op8.ICustomTabsService = 2048;
        op8.getInterfaceDescriptor = 2304;
        op8.ICustomTabsCallback$Stub$Proxy = 4352;
        op8.mayLaunchUrl = 16;
        op8.SuppressLint = "operation_Conv_in_0_3_M_M.float32";
        op8.getActivityToken();

        final TransitionBuilder op9 = nn.value();
        // Takes only var_22c1, the half op8 targets, and halves it to var_7 (16×36×64).
        op9.value = var_22c1;
        op9.TargetApi.add( var_7 );
        op9.SuppressLint = 2;
        op9.onPostMessage = 2;
        final TransitionBuilder op9b = op9.ClientTransaction( 0,    0,    0,    0);
        op9b.ICustomTabsCallback$Stub = 2;
        op9b.asBinder = 2;
        op9b.getActivityToken = "operation_MaxP_0_1.float32";
        op9b.SuppressLint();

        final validate op10 = nn.getActivityToken();
        op10.getActivityToken = var_7;
        op10.onNavigationEvent.add( var_8 );
        op10.onMessageChannelReady = 3;
        op10.onTransact = 3;
        final validate op11 = op10.getActivityToken( 1,     1,     1,     1);
        op11.ICustomTabsCallback$Stub = 1;
        op11.onRelationshipValidationResult = 1;
        op11.updateVisuals = 1;
        op11.ICustomTabsService = 4368;
        op11.getInterfaceDescriptor = 4608;
        op11.ICustomTabsCallback$Stub$Proxy = 8976;
        op11.mayLaunchUrl = 32;
        op11.SuppressLint = "operation_Conv_in_0_4_M_M.float32";
        op11.getActivityToken();

        final validate op12 = nn.getActivityToken();
        op12.getActivityToken = var_8;
        // Targets the first half of var_19; op14 takes it next, and op32 later takes it again as
        // part of var_19.
        op12.onNavigationEvent.add( var_19c1 );
        op12.onMessageChannelReady = 3;
        op12.onTransact = 3;
        final validate op13 = op12.getActivityToken( 1,     1,     1,     1);
        op13.ICustomTabsCallback$Stub = 1;
        op13.onRelationshipValidationResult = 1;
        op13.updateVisuals = 1;
        op13.ICustomTabsService = 9008;
        op13.getInterfaceDescriptor = 9216;
        op13.ICustomTabsCallback$Stub$Proxy = 18224;
        op13.mayLaunchUrl = 32;
        op13.SuppressLint = "operation_Conv_in_0_5_M_M.float32";
        op13.getActivityToken();

        final TransitionBuilder op14 = nn.value();
        // Halves var_19c1 (32×36×64) to var_9 (32×18×32).
        op14.value = var_19c1;
        op14.TargetApi.add( var_9 );
        op14.SuppressLint = 2;
        op14.onPostMessage = 2;
        final TransitionBuilder op14b = op14.ClientTransaction( 0,    0,    0,    0);
        op14b.ICustomTabsCallback$Stub = 2;
        op14b.asBinder = 2;
        op14b.getActivityToken = "operation_MaxP_0_2.float32";
        op14b.SuppressLint();

        final validate op15 = nn.getActivityToken();
        op15.getActivityToken = var_9;
        op15.onNavigationEvent.add( var_10 );
        op15.onMessageChannelReady = 3;
        op15.onTransact = 3;
        final validate op16 = op15.getActivityToken( 1,     1,     1,     1);
        op16.ICustomTabsCallback$Stub = 1;
        op16.onRelationshipValidationResult = 1;
        op16.updateVisuals = 1;
        op16.ICustomTabsService = 18256;
        op16.getInterfaceDescriptor = 18432;
        op16.ICustomTabsCallback$Stub$Proxy = 36688;
        op16.mayLaunchUrl = 64;
        op16.SuppressLint = "operation_Conv_in_0_6_M_M.float32";
        op16.getActivityToken();

        final validate op17 = nn.getActivityToken();
        op17.getActivityToken = var_10;
        op17.onNavigationEvent.add( var_11 );
        op17.onMessageChannelReady = 3;
        op17.onTransact = 3;
        final validate op18 = op17.getActivityToken( 1,     1,     1,     1);
        op18.ICustomTabsCallback$Stub = 1;
        op18.onRelationshipValidationResult = 1;
        op18.updateVisuals = 1;
        op18.ICustomTabsService = 36752;
        op18.getInterfaceDescriptor = 36864;
        op18.ICustomTabsCallback$Stub$Proxy = 73616;
        op18.mayLaunchUrl = 64;
        op18.SuppressLint = "operation_Conv_in_0_7_M_M.float32";
        op18.getActivityToken();

        final TransitionBuilder op19 = nn.value();
        // Goes from var_11 (64×18×32) to var_12 (64×9×16), the smallest last two sizes in the
        // graph.
        op19.value = var_11;
        op19.TargetApi.add( var_12 );
        op19.SuppressLint = 2;
        op19.onPostMessage = 2;
        final TransitionBuilder op19b = op19.ClientTransaction( 0,    0,    0,    0);
        op19b.ICustomTabsCallback$Stub = 2;
        op19b.asBinder = 2;
        op19b.getActivityToken = "operation_MaxP_0_3.float32";
        op19b.SuppressLint();

        final validate op20 = nn.getActivityToken();
        op20.getActivityToken = var_12;
        op20.onNavigationEvent.add( var_13 );
        op20.onMessageChannelReady = 3;
        op20.onTransact = 3;
        final validate op21 = op20.getActivityToken( 1,     1,     1,     1);
        op21.ICustomTabsCallback$Stub = 1;
        op21.onRelationshipValidationResult = 1;
        op21.updateVisuals = 1;
        op21.ICustomTabsService = 73680;
        // 64×96×9 = 55296; the start 73680 is op18's end 73616 plus 64.
        op21.getInterfaceDescriptor = 55296;
        op21.ICustomTabsCallback$Stub$Proxy = 128976;
        op21.mayLaunchUrl = 96;
        op21.SuppressLint = "operation_Conv_inter_0_0_M_M.float32";
        op21.getActivityToken();

        final validate op22 = nn.getActivityToken();
        op22.getActivityToken = var_13;
        op22.onNavigationEvent.add( var_14 );
        op22.onMessageChannelReady = 3;
        op22.onTransact = 3;
        final validate op23 = op22.getActivityToken( 1,     1,     1,     1);
        op23.ICustomTabsCallback$Stub = 1;
        op23.onRelationshipValidationResult = 1;
        op23.updateVisuals = 1;
        op23.ICustomTabsService = 129072;
        // 96×96×9 = 82944, ending at 129072 + 82944 = 212016.
        op23.getInterfaceDescriptor = 82944;
        op23.ICustomTabsCallback$Stub$Proxy = 212016;
        op23.mayLaunchUrl = 96;
        op23.SuppressLint = "operation_Conv_inter_0_1_M_M.float32";
        op23.getActivityToken();

        final ArrayLinkedVariables op24 = nn.onNavigationEvent();
        // Goes from var_14 (96×9×16) to var_15 (96×18×32), doubling the last two sizes to match
        // the 2s set next. No numbered run is used, so op26 starts at 212016 + 96 = 212112.
        op24.ClientTransaction = var_14;
        op24.value.add( var_15 );
        op24.getActivityToken = 2;
        op24.onNavigationEvent = 2;
        op24.TargetApi = "operation_UpS_0_0.float32";
        op24.getActivityToken();

        final validate op25 = nn.getActivityToken();
        op25.getActivityToken = var_15;
        op25.onNavigationEvent.add( var_16 );
        op25.onMessageChannelReady = 3;
        op25.onTransact = 3;
        final validate op26 = op25.getActivityToken( 1,     1,     1,     1);
        op26.ICustomTabsCallback$Stub = 1;
        op26.onRelationshipValidationResult = 1;
        op26.updateVisuals = 1;
        op26.ICustomTabsService = 212112;
        // 96×64×9 = 55296, bringing the second size back down to 64.
        op26.getInterfaceDescriptor = 55296;
        op26.ICustomTabsCallback$Stub$Proxy = 267408;
        op26.mayLaunchUrl = 64;
        op26.SuppressLint = "operation_Conv_out_0_0_M_M.float32";
        op26.getActivityToken();

        final validate op27 = nn.getActivityToken();
        op27.getActivityToken = var_16;
        op27.onNavigationEvent.add( var_17 );
        op27.onMessageChannelReady = 3;
        op27.onTransact = 3;
        final validate op28 = op27.getActivityToken( 1,     1,     1,     1);
        op28.ICustomTabsCallback$Stub = 1;
        op28.onRelationshipValidationResult = 1;
        op28.updateVisuals = 1;
        op28.ICustomTabsService = 267472;
        op28.getInterfaceDescriptor = 36864;
        op28.ICustomTabsCallback$Stub$Proxy = 304336;
        op28.mayLaunchUrl = 64;
        op28.SuppressLint = "operation_Conv_out_0_1_M_M.float32";
        op28.getActivityToken();

        final ArrayLinkedVariables op29 = nn.onNavigationEvent();
        op29.ClientTransaction = var_17;
        op29.value.add( var_18 );
        op29.getActivityToken = 2;
        op29.onNavigationEvent = 2;
        op29.TargetApi = "operation_UpS_0_1.float32";
        op29.getActivityToken();

        final validate op30 = nn.getActivityToken();
        op30.getActivityToken = var_18;
        // Targets the second half of var_19 at 1769472; var_19c1 was targeted by op12, so both
        // halves of var_19 are set up before op32.
        op30.onNavigationEvent.add( var_19c2 );
        op30.onMessageChannelReady = 3;
        op30.onTransact = 3;
        final validate op31 = op30.getActivityToken( 1,     1,     1,     1);
        op31.ICustomTabsCallback$Stub = 1;
        op31.onRelationshipValidationResult = 1;
        op31.updateVisuals = 1;
        op31.ICustomTabsService = 304400;
        // 64×32×9 = 18432.
        op31.getInterfaceDescriptor = 18432;
        op31.ICustomTabsCallback$Stub$Proxy = 322832;
        op31.mayLaunchUrl = 32;
        op31.SuppressLint = "operation_Conv_out_0_2_M_M.float32";
        op31.getActivityToken();

        final validate op32 = nn.getActivityToken();
        // Takes the whole 64-wide var_19, whose range is var_19c1 followed by var_19c2, so its
        // source is filled by op12 and op30 together.
        op32.getActivityToken = var_19;
        op32.onNavigationEvent.add( var_20 );
        op32.onMessageChannelReady = 3;
        op32.onTransact = 3;
        final validate op33 = op32.getActivityToken( 1,     1,     1,     1);
        op33.ICustomTabsCallback$Stub = 1;
        op33.onRelationshipValidationResult = 1;
        op33.updateVisuals = 1;
        op33.ICustomTabsService = 322864;
        // Also 64×32×9 = 18432, same count as op31 though the source is var_19 rather than var_18.
        op33.getInterfaceDescriptor = 18432;
        op33.ICustomTabsCallback$Stub$Proxy = 341296;
        op33.mayLaunchUrl = 32;
        op33.SuppressLint = "operation_Conv_out_0_3_M_M.float32";
        op33.getActivityToken();

        final ArrayLinkedVariables op34 = nn.onNavigationEvent();
        op34.ClientTransaction = var_20;
        op34.value.add( var_21 );
        op34.getActivityToken = 2;
        op34.onNavigationEvent = 2;
        op34.TargetApi = "operation_UpS_0_2.float32";
        op34.getActivityToken();

        final validate op35 = nn.getActivityToken();
        op35.getActivityToken = var_21;
        // Targets the second half of var_22; op8 targeted the first.
        op35.onNavigationEvent.add( var_22c2 );
        op35.onMessageChannelReady = 3;
        op35.onTransact = 3;
        final validate op36 = op35.getActivityToken( 1,     1,     1,     1);
        op36.ICustomTabsCallback$Stub = 1;
        op36.onRelationshipValidationResult = 1;
        op36.updateVisuals = 1;
        op36.ICustomTabsService = 341328;
        op36.getInterfaceDescriptor = 4608;
        op36.ICustomTabsCallback$Stub$Proxy = 345936;
        op36.mayLaunchUrl = 16;
        op36.SuppressLint = "operation_Conv_out_0_4_M_M.float32";
        op36.getActivityToken();

        final validate op37 = nn.getActivityToken();
        // Takes the whole 32-wide var_22, made up of the halves from op8 and op35.
        op37.getActivityToken = var_22;
        op37.onNavigationEvent.add( var_23 );
        op37.onMessageChannelReady = 3;
        op37.onTransact = 3;
        final validate op38 = op37.getActivityToken( 1,     1,     1,     1);
        op38.ICustomTabsCallback$Stub = 1;
        op38.onRelationshipValidationResult = 1;
        op38.updateVisuals = 1;
        op38.ICustomTabsService = 345952;
        op38.getInterfaceDescriptor = 4608;
        op38.ICustomTabsCallback$Stub$Proxy = 350560;
        op38.mayLaunchUrl = 16;
        op38.SuppressLint = "operation_Conv_out_0_5_M_M.float32";
        op38.getActivityToken();

        final ArrayLinkedVariables op39 = nn.onNavigationEvent();
        op39.ClientTransaction = var_23;
        op39.value.add( var_24 );
        op39.getActivityToken = 2;
        op39.onNavigationEvent = 2;
        op39.TargetApi = "operation_UpS_0_3.float32";
        op39.getActivityToken();

        final validate op40 = nn.getActivityToken();
        op40.getActivityToken = var_24;
        // Targets the second half of var_25; op3 targeted the first.
        op40.onNavigationEvent.add( var_25c2 );
        op40.onMessageChannelReady = 3;
        op40.onTransact = 3;
        final validate op41 = op40.getActivityToken( 1,     1,     1,     1);
        op41.ICustomTabsCallback$Stub = 1;
        op41.onRelationshipValidationResult = 1;
        op41.updateVisuals = 1;
        op41.ICustomTabsService = 350576;
        op41.getInterfaceDescriptor = 1152;
        op41.ICustomTabsCallback$Stub$Proxy = 351728;
        op41.mayLaunchUrl = 8;
        op41.SuppressLint = "operation_Conv_out_0_6_M_M.float32";
        op41.getActivityToken();

        final validate op42 = nn.getActivityToken();
        // Takes the whole 16-wide var_25, made up of the halves from op3 and op40.
        op42.getActivityToken = var_25;
        op42.onNavigationEvent.add( var_26 );
        op42.onMessageChannelReady = 3;
        op42.onTransact = 3;
        final validate op43 = op42.getActivityToken( 1,     1,     1,     1);
        op43.ICustomTabsCallback$Stub = 1;
        op43.onRelationshipValidationResult = 1;
        op43.updateVisuals = 1;
        op43.ICustomTabsService = 351736;
        op43.getInterfaceDescriptor = 1152;
        op43.ICustomTabsCallback$Stub$Proxy = 352888;
        op43.mayLaunchUrl = 8;
        op43.SuppressLint = "operation_Conv_out_0_7_M_M.float32";
        op43.getActivityToken();

        final validate op44 = nn.getActivityToken();
        op44.getActivityToken = var_26;
        // Last validate block, from var_26 (8×144×256) to var_27 (4×144×256).
        op44.onNavigationEvent.add( var_27 );
        op44.onMessageChannelReady = 3;
        op44.onTransact = 3;
        final validate op45 = op44.getActivityToken( 1,     1,     1,     1);
        op45.ICustomTabsCallback$Stub = 1;
        op45.onRelationshipValidationResult = 1;
        op45.updateVisuals = 1;
        op45.ICustomTabsService = 352896;
        // 8×4×9 = 288, ending at 353184; with mayLaunchUrl 4 the run used by all blocks totals
        // 353188 units.
        op45.getInterfaceDescriptor = 288;
        op45.ICustomTabsCallback$Stub$Proxy = 353184;
        op45.mayLaunchUrl = 4;
        op45.SuppressLint = "operation_pre_output.float32";
        op45.getActivityToken();

        // output
        final updateConstraintSetInMotionScene output = nn.ClientTransaction();
        // var_27 is the last destination cell; var_3 is the same cell the input object took.
        output.onMessageChannelReady = var_27;
        output.SuppressLint = var_3;
        output.value = 0;
        output.ClientTransaction = "operation_OUTPUT.float32";
        output.getActivityToken();
    }

    @Override
    public int getInputSizeX() {
        // Equals the last size, 256, of var_2, var_3 and var_27.
        return 256;
    }

    @Override
    public int getInputSizeY() {
        // Equals the third size, 144, of those same cells.
        return 144;
    }

    @Override
    public int getMaskChannel() {
        // Equals the second size of var_3, which is 1.
        return 1;
    }
}

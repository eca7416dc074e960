/*
 * Builds lookup tables that turn ExtraBinder.Kind and ExtraBinder.Stage ordinals into 1-based case
 * numbers, leaving 0 for constants absent at run time, and updates two counters after successful
 * entries.
 */
package o;

// Ordinal tables for switch statements over the ExtraBinder enums.
final class ExtraBinderSwitchMap {
    static final int[] $SwitchMap$o$ExtraBinder$Kind;
    private static int mixState;
    static final int[] $SwitchMap$o$ExtraBinder$Stage;
    private static int mixSeed;

    static {
        mixSeed = 1;
        $SwitchMap$o$ExtraBinder$Kind = new int[ExtraBinder.Kind.values().length];
        l1: {
            try {
                $SwitchMap$o$ExtraBinder$Kind[ExtraBinder.Kind.PRIMARY.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break l1;
            }
            int i = mixSeed;
            // The expression equals i + 15, so mixSeed 1 gives mixState 16.
            int i1 = ((i | 0xf) << 1) - (i ^ 0xf);
            mixState = i1 % 128;
            int i2 = i1 % 2;
        }
        $SwitchMap$o$ExtraBinder$Stage = new int[ExtraBinder.Stage.values().length];
        l2: {
            try {
                $SwitchMap$o$ExtraBinder$Stage[ExtraBinder.Stage.START.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
                break l2;
            }
            int state = mixState;
            // Likewise this equals state + 125: 16 gives 141, so mixSeed becomes 13.
            int i = ((state | 0x7d) << 1) - (state ^ 0x7d);
            mixSeed = i % 128;
            int i1 = i % 2;
        }
        try {
            $SwitchMap$o$ExtraBinder$Stage[ExtraBinder.Stage.MIDDLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        l3: {
            try {
                $SwitchMap$o$ExtraBinder$Stage[ExtraBinder.Stage.END.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
                break l3;
            }
            // From 13 this gives 28, which is even; skipping either earlier update yields 12 or
            // 16, also even, so the odd branch is not taken.
            int i = mixSeed + 15;
            mixState = i % 128;
            // An odd counter value triggers a NullPointerException here.
            if ((i % 2 != 0 ? 1 : 0) == 1) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
    }
}

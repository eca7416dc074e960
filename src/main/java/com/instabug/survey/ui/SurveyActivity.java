package com.instabug.survey.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import o.MediaSessionCompat$MediaSessionImplBase$Command;

public class SurveyActivity extends SurveyActivityI {
    public static final byte[] ENCODED_BYTES = {63, -47, -73, -103, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13, -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22, 2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36, 24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14, -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1, 14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24, -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47, 15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61, -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2, 1, -3, -24, 6, -11, -4, 6, -9, -1, -8};
    public static final int ACTIVITY_KEY = 147;

    @Override
    protected void restoreViewState(Bundle savedInstanceState) {
        if (presenter != null) {
            if (savedInstanceState != null) {
                int viewTypeId = savedInstanceState.getInt("viewType", SurveyViewType.PARTIAL.getValue());
                SurveyViewType viewType = SurveyViewType.fromValue(viewTypeId, SurveyViewType.PARTIAL);
                presenter.setViewType(viewType, false);
            } else {
                if (survey != null && survey.isStoreRatingSurvey()) {
                    presenter.setViewType(SurveyViewType.PRIMARY, true);
                } else {
                    presenter.setViewType(SurveyViewType.PARTIAL, false);
                }
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        try {
            Context app = null;
            if (newBase != null) {
                app = newBase.getApplicationContext();
            }
            if (app != null) {
                // Reflectively hands the application context to a runtime component
                Object instance;
                try {
                    instance = ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(177
                            - TextUtils.lastIndexOf("", '0', 0, 0), (char) View.combineMeasuredStates(0, 0),
                            25 - Color.red(0))).getMethod("ClientTransaction", (Class<?>[]) null)
                            .invoke(null, (Object[]) null);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
                String firstDecoded = decodeString((short) 175, (short) 221, (byte) ENCODED_BYTES[188]);
                byte[] bytes = ENCODED_BYTES;
                short offset = (short) bytes[188];
                String secondDecoded = decodeString(offset, (short) offset, (byte) bytes[71]);
                try {
                    Object[] args = new Object[4];
                    args[3] = -1320984155;
                    args[2] = secondDecoded;
                    args[1] = firstDecoded;
                    args[0] = app;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int index = 145 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(index, key,
                            35 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                            .getMethod("TargetApi", Context.class, String.class, String.class, int.class)
                            .invoke(instance, args);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
            }
            super.attachBaseContext(newBase);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Context base = getBaseContext();
            if (base == null) {
                byte[] classBytes = ENCODED_BYTES;
                Class<?> lookupClass = Class.forName(decodeString((short) classBytes[11], (short) classBytes[5],
                        (byte) classBytes[41]));
                byte[] methodBytes = ENCODED_BYTES;
                base = (Context) lookupClass.getMethod(decodeString((short) methodBytes[164],
                        (short) methodBytes[150], (byte) methodBytes[105])).invoke(null, (Object[]) null);
            }
            if (base != null) {
                base = base.getApplicationContext();
            }
            if (base != null) {
                Object instance;
                try {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    instance = ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(177
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) (-16777216 - Color.rgb(0, 0, 0)), 25 - (KeyEvent.getMaxKeyCode() >> 16)))
                            .getMethod("ClientTransaction", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
                String firstDecoded = decodeString((short) 175, (short) 221, (byte) ENCODED_BYTES[188]);
                byte[] bytes = ENCODED_BYTES;
                short offset = (short) bytes[188];
                String secondDecoded = decodeString(offset, (short) offset, (byte) bytes[71]);
                try {
                    Object[] args = new Object[4];
                    args[3] = -1320984155;
                    args[2] = secondDecoded;
                    args[1] = firstDecoded;
                    args[0] = base;
                    int index = (ViewConfiguration.getScrollBarSize() >> 8) + 144;
                    char key = (char) TextUtils.indexOf("", "");
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(index, key,
                            35 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                            .getMethod("TargetApi", Context.class, String.class, String.class, int.class)
                            .invoke(instance, args);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
            }
            super.onCreate(savedInstanceState);
            contentView.setFocusableInTouchMode(true);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void onResume() {
        try {
            Context base = getBaseContext();
            if (base == null) {
                byte[] classBytes = ENCODED_BYTES;
                Class<?> lookupClass = Class.forName(decodeString((short) classBytes[11], (short) classBytes[5],
                        (byte) classBytes[41]));
                byte[] methodBytes = ENCODED_BYTES;
                base = (Context) lookupClass.getMethod(decodeString((short) methodBytes[164],
                        (short) methodBytes[150], (byte) methodBytes[105])).invoke(null, (Object[]) null);
            }
            if (base != null) {
                base = base.getApplicationContext();
            }
            if (base != null) {
                Object instance;
                try {
                    instance = ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(Color.green(0) + 178,
                            (char) (ViewConfiguration.getTouchSlop() >> 8), 25 - Gravity.getAbsoluteGravity(0, 0)))
                            .getMethod("ClientTransaction", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
                try {
                    Object[] args = {base};
                    int index = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 144;
                    char key = (char) (-1 - MotionEvent.axisFromString(""));
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(index, key,
                            35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                            .getMethod("ClientTransaction", Context.class).invoke(instance, args);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
            }
            super.onResume();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }


    @Override
    public void onPause() {
        try {
            Context base = getBaseContext();
            if (base == null) {
                byte[] classBytes = ENCODED_BYTES;
                Class<?> lookupClass = Class.forName(decodeString((short) classBytes[11], (short) classBytes[5],
                        (byte) classBytes[41]));
                byte[] methodBytes = ENCODED_BYTES;
                base = (Context) lookupClass.getMethod(decodeString((short) methodBytes[164],
                        (short) methodBytes[150], (byte) methodBytes[105])).invoke(null, (Object[]) null);
            }
            if (base != null) {
                base = base.getApplicationContext();
            }
            if (base != null) {
                Object instance;
                try {
                    int index = 178 - TextUtils.indexOf("", "", 0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    instance = ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value(index,
                            (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            25 - ExpandableListView.getPackedPositionGroup(0L)))
                            .getMethod("ClientTransaction", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
                try {
                    Object[] args = {base};
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    float maxVolume = AudioTrack.getMaxVolume();
                    ((Class) MediaSessionCompat$MediaSessionImplBase$Command.value((elapsedRealtimeNanos < 0L ? -1
                            : elapsedRealtimeNanos == 0L ? 0 : 1) + 143,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                            (android.os.Process.myPid() >> 22) + 34))
                            .getMethod("value", Context.class).invoke(instance, args);
                } catch (Throwable th) {
                    Throwable c = th.getCause();
                    if (c != null) {
                        throw c;
                    }
                    throw th;
                }
            }
            super.onPause();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Builds a string of length + 5 chars from ENCODED_BYTES, starting at 224 - offset
    private static String decodeString(int length, short offset, int seed) {
        int index = 224 - offset;
        byte[] table = ENCODED_BYTES;
        int size = length + 5;
        int value = 101 - seed * 2;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null) {
            pos = 0;
            value = index + -last - 5;
        } else {
            pos = 0;
        }
        while (true) {
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            index++;
            byte current = table[index];
            pos = next;
            value = value + -current - 5;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

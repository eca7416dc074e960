package o;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Схема работы:
 *     -----Paused----
 *     |             V
 * --Stopped--->Started--->Ended
 *        ^                  |
 *        |------------------|
 * Таймер после окончания работы можно снова запустить с начальными параметрами
 */

public abstract class TickingTimer {

    /**
     * These pause fields belong to each TickingTimer instance.
     */
    private long pauseStart = 0;
    private long pauseDuration = 0;
    private long resumeTime = 0;
    private long millisInFuture;
    private final long countDownInterval;

    //время запуска таймера
    private long baseTime;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the timer. That
     * thread must have a Looper.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (TickingTimer.this) {

                // elapsedRealtime is monotonic, so changes to the wall clock do not affect elapsed
                // time.
                long diff = SystemClock.elapsedRealtime() - baseTime;

                // The pause bookkeeping is cleared on the first tick after a resume.
                if(pauseDuration != 0) {
                    pauseDuration = 0;
                    pauseStart = 0;
                    resumeTime = 0;
                }

                // For example, 10000 ms with a 1000 ms interval gives ticks at about 0, 1000, 2000
                // and so on, then finish once diff reaches 10000. Each delay is scheduled after
                // handling, so ticks can drift later.
                if (diff >= millisInFuture) {
                    finish();
                } else {
                    //то сколько мы уже в таймере, позволит понять сколько еще осталось
                    onTick(diff);
                    //повторимся через интервал
                    sendMessageDelayed(obtainMessage(1), countDownInterval);
                }
            }
        }
    };

    public TickingTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Запускает таймер с начальными параметрами
     */
    public void start() {
        // Elapsed time counts from here.
        baseTime = SystemClock.elapsedRealtime();

        handler.sendMessage(handler.obtainMessage(1));
    }

    /**
     * Останавливает таймер, сигнализируя об этом слушателю
     */
    public void finish() {
        handler.removeMessages(1);
        onFinish();
    }

    /**
     * Приостанавливает таймер в Started состоянии
     */
    public void pause() {
        // Removing pending ticks stops onTick until resume posts a new message.
        handler.removeMessages(1);
        pauseStart = SystemClock.elapsedRealtime();
    }

    /**
     * Возобновляет таймер после паузы
     */
    public void resume() {
        resumeTime = SystemClock.elapsedRealtime();
        // Shifts baseTime by the pause length so paused time is not counted. For example, pausing
        // at 5000 ms elapsed and resuming 3000 ms later continues from 5000.
        pauseDuration = resumeTime - pauseStart;
        baseTime += pauseDuration;

        handler.sendMessage(handler.obtainMessage(1));
    }

    //Метод вызывается регулярно между интервалами
    public abstract void onTick(long elapsedMillis);

    //Метод вызывается после окончания отсчета
    public abstract void onFinish();
}

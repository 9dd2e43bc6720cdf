/*
 * Installs a recording handler as the default, then reruns the application's onCreate so its crash
 * handler wraps the recorder. It sends two throwables to the new handler: one with a cause and a
 * stack, one with an empty stack. The previous default is restored in finally, since it is global
 * to the JVM.
 */
package fr.zalritia.terminal_stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 24: the crash handler the application installs logs through Log_Dev and hands on to the previous handler. */
public class TSApplicationTest extends AppTest {

    @Test
    public void crashLogsItsCauseThenReachesPreviousHandler() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        try {
            // Must be set before onCreate, so the application's handler takes this one as its
            // previous handler.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
            RuntimeEnvironment.getApplication().onCreate();
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

            IllegalStateException cause = new IllegalStateException("stock vide");
            RuntimeException crash = new RuntimeException("wrapper", cause);
            // Cleared so that get(0) is the line logged for this crash.
            ShadowLog.clear();
            handler.uncaughtException(Thread.currentThread(), crash);
            String logged = ShadowLog.getLogsForTag("TS_LOG_GENERAL").get(0).msg;
            // The expected line uses the cause's message and the line of its first frame, so it
            // holds "stock vide" rather than "wrapper".
            assertEquals("RoverCashUncaughtExceptionHandler.TSApplicationTest / crashLogsItsCauseThenReachesPreviousHandler["
                    + cause.getStackTrace()[0].getLineNumber() + "]: stock vide", logged);

            // A crash with no frame to log still reaches the previous handler.
            Error bare = new Error("sans pile");
            bare.setStackTrace(new StackTraceElement[0]);
            handler.uncaughtException(Thread.currentThread(), bare);
            // Both crashes reach the previous handler unchanged and in order.
            assertEquals(List.of(crash, bare), handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}

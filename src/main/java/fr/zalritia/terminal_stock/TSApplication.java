/*
 * Sets up process-wide state when the application starts and wraps the default uncaught-exception
 * handler so crashes are logged before the previous handler runs. onCreate stores the context,
 * runs the install and init helpers, resolves the storage folders, then installs the wrapper last.
 */
package fr.zalritia.terminal_stock;

import androidx.multidex.MultiDexApplication;

import fr.zalritia.terminal_stock.activities.InitApplication;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;
import fr.zalritia.terminal_stock.app_utils.StethoUtils;
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev;

public class TSApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtils.setCONTEXT(this);
        StethoUtils.install(this);
        InitApplication.init(this);
        AppFileStorage.initFolderPath(this);

        RoverCashUncaughtExceptionHandler.init(Thread.getDefaultUncaughtExceptionHandler());
    }


    private static class RoverCashUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

        private static void init(Thread.UncaughtExceptionHandler delegate) {
            // Skipping when the delegate is already this handler type avoids a second wrapper that
            // would log each crash twice.
            if (!(delegate instanceof RoverCashUncaughtExceptionHandler)) {
                Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler = delegate;
                Thread.setDefaultUncaughtExceptionHandler(new RoverCashUncaughtExceptionHandler(mDefaultUncaughtExceptionHandler));
            }
        }

        public RoverCashUncaughtExceptionHandler(
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler) {
            mDefaultUncaughtExceptionHandler = defaultUncaughtExceptionHandler;
        }

        @Override
        public void uncaughtException(Thread t, Throwable originThrow) {

            if(originThrow != null) {
                try {
                    // Uses the cause when there is one, else the throwable itself; its top stack
                    // frame gives the logged location.
                    Throwable e = originThrow.getCause();
                    if(e == null){
                        e = originThrow;
                    }
                    StackTraceElement[] stack = e.getStackTrace();

                    StackTraceElement stackTraceElement = stack[0];
                    String path = stackTraceElement.getClassName();
                    String[] nom = path.split("\\.");
                    String className = nom[nom.length - 1];
                    Log_Dev.general.f(this.getClass(),
                            className + " / " + stackTraceElement.getMethodName() + "[" + stackTraceElement.getLineNumber() + "]",
                            e.getMessage(), originThrow);

                } catch (Exception exception) {
                    // Any failure while logging, such as an empty stack array, is printed and
                    // swallowed so the previous handler still runs.
                    exception.printStackTrace();
                }
            }
            // Runs in every case, including a null throwable, so the previous handler still
            // receives the crash.
            mDefaultUncaughtExceptionHandler.uncaughtException(t, originThrow);
        }
    }
}

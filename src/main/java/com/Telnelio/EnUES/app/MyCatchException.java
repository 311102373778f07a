/*
 * Installs itself as the process's default uncaught exception handler and keeps the previous
 * default as a fallback. When a thread dies with an exception, it writes the stack trace and each
 * cause to a string and logs it through MyLog. It then shows a toast from a new looper thread,
 * waits three seconds and kills the process. The earlier handler is used only when
 * handlerException returns false, which happens only for a null throwable.
 */
package com.Telnelio.EnUES.app;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.Telnelio.TunnelSdk.utils.tool.MyLog;

import java.io.PrintWriter;
import java.io.StringWriter;

// **********************************************************
// Description: 全局异常捕获输出
// **********************************************************
public class MyCatchException implements Thread.UncaughtExceptionHandler {
    /**
     * Created lazily on the first getInstance call; App calls init on it from onCreate with the
     * application context.
     */
    private static MyCatchException mInstance;

    public static MyCatchException getInstance() {
        if (mInstance == null) {
            mInstance = new MyCatchException();
        }
        return mInstance;
    }

    private Context mContext;
    /**
     * 失败时调用系统默认错误处理
     */
    private Thread.UncaughtExceptionHandler mDefaultException;

    /**
     * Replacing the default handler here means crashes on any thread come to uncaughtException;
     * the saved previous handler is used only in the null-throwable case.
     */
    public void init(Context context) {
        this.mContext = context;
        // 获取系统默认的UncaughtException处理器
        mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
        // 把当前对象设置成默认的UncaughtException处理器。
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 自定义错误信息收集
     *
     * @param throwable
     * @return true:如果处理了该异常信息，否则返回false.
     */
    private boolean handlerException(Throwable throwable) {
        // A null throwable is reported as unhandled, which sends it to the saved default handler
        // when there is one.
        if (throwable == null) {
            return false;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        // 记录本地
        String msg = stringWriter.toString();
        // Toast needs a Looper on its thread, and the crashing thread may be the main thread,
        // whose loop no longer runs. A fresh thread prepares its own looper and loops so the toast
        // can appear; Looper.loop does not return, so this thread lasts until the process is
        // killed.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                MyLog.e("全局异常 RuntimeException", msg);
                Toast.makeText(mContext, "程序出错", Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
        return true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Trace: a handled throwable goes to the else branch. A null throwable with no saved
        // default also lands there, so the process is killed in both cases.
        if (!handlerException(throwable) && mDefaultException != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultException.uncaughtException(thread, throwable);
        } else {
            try {
                // The three-second pause gives the toast thread time to display before the process
                // ends.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("全局异常", e.getMessage());
                Log.e("2635", "uncaughtException: "+e.getMessage() );
            } catch (Exception e) {
                Log.e("全局异常", e.getMessage());
                Log.e("2635", "Exception: "+e.getMessage() );
            }
            // 退出程序
            android.os.Process.killProcess(android.os.Process.myPid());
            // Runs only if killProcess has not already ended the process, and exits with status
            // 10.
            System.exit(10);
        }
    }
}

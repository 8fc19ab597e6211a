/*
 * Installs itself as the default handler for uncaught exceptions on every thread when the
 * singleton is first built, so calling getInstance is what activates it. On a crash it builds one
 * string of a fixed banner plus the stack traces of the throwable and its causes, logs it at error
 * level under TAG, then waits briefly and exits the process.
 */
package cn.garvirel.aquau.Utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * @Describe: 捕获未处理的异常，输出日志后退出进程
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    public static final String TAG = CrashHandler.class.getSimpleName();
    private Context context;

    private static CrashHandler instance;

    private CrashHandler(Context context){
        this.context = context;
        //指定默认的异常处理对象
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 单例模式给外部提供实例化对象
     */
    public static synchronized CrashHandler getInstance(Context c){
        // Only the first call builds the handler and installs it; later calls return the existing
        // one and ignore their context argument.
        if (instance == null){
            instance = new CrashHandler(c);
        }
        return instance;
    }

    /**
     * 出现未捕获的异常的时候就会走到这里来。
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //自定义处理对象
        handleException(e);
    }

    /**
     * 把异常信息写入日志，然后退出进程。
     * @param e
     */
    private void handleException(Throwable e) {
        // A null throwable skips logging and exit entirely, so the process is not terminated here.
        if (e == null) return;
        StringBuilder sb1 = new StringBuilder();
        sb1.append("\n");
        sb1.append("  ┃＼╭╭╭╭╭／┃\n");
        sb1.append("  ┃　　　　　　　┃ 　\n");
        sb1.append("  ┃　　　━　　　┃\n");
        sb1.append("  ┃　 ┳┛　┗┳　 ┃糟糕，憋不住拉出来了啦～\n");
        sb1.append("  ┃　          ┃\n ");
        sb1.append("  ┃    ╰┬┬┬╯   ┃\n ");
        sb1.append("  ┃　　  ╰—╯　  ┃ \n ");
        sb1.append("  ┗━┓　　　┏━┛\n");
        sb1.append("　　  ┃　　　┃　　\n ");
        sb1.append("　   ┃　　　┃ \n");
        sb1.append("　　  ┃　　　┗━━━┓ \n");
        sb1.append("　　  ┃　　　　　　　┣━━━━┛ \n");
        sb1.append("　　  ┃　　　　　　　┏━━━━┓ 　 ◢◣\n ");
        sb1.append("　　 ┗┓┓┏━┳┓┏┛ 　　　　　　◢◤◢◣\n");
        sb1.append("　　 　  ┃┫┫　┃┫┫ 　　　　　◢◣◢◤█◣\n ");
        sb1.append("　　 　┗┻┛　┗┻┛ 　　　　　◢█◢◣◥◣█◣\n ");
        sb1.append("**************************************************************************************************************************************************************\n ");
        String shenshou = sb1.toString();
        StringBuffer sb = new StringBuffer("What fuck !!!!!!!!!!!!! \n"+shenshou);
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        String result = writer.toString();
        sb.append(result);
        // 输出异常日志
        Log.e(TAG, sb.toString());

        //新建一个带 Looper 的子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare then loop gives the new thread a message queue; loop blocks, so the
                // thread keeps running.
                Looper.prepare();
                Looper.loop();
            }
        }).start();

        //杀死进程前睡眠
        try {
            // The 500 ms pause runs on the crashing thread after logging, before the process
            // exits.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        //杀死进程
        System.exit(0);

    }
}

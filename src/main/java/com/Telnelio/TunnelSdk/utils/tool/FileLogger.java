/*
 * Static logger that sends each message to Logcat at a priority chosen from the message level and
 * the configured threshold. When file logging is on, it then appends the message text to a file
 * under external storage. Only i is a public entry point, and each call runs log and then
 * writeToFile.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@SuppressWarnings("unused")
public class FileLogger {
    public static Boolean enabled = true;
    /**
     * Copied from enabled once, when the class loads; changing enabled later does not change
     * fileLogging.
     */
    private static Boolean fileLogging = enabled;
    private static char level = 'v';
    private static long fileSizeLimit = 2;
    private static String fileName = "Log.txt";
    private static String logDir = Environment.getExternalStorageDirectory()
            .getPath() + "/UniqueId";
    private static String errorPrefix = "[error]-----";
    private static String infoPrefix = "[info]-----";
    public static String responseTag = "response:-----";
    public static String requestTag = "request:-----";
    static String removeFileTag = "removeFile";

    public static void i(String appTag, String msg) {
        log(appTag, msg, 'i');
    }

    private static void log(String appTag, String msg, char level) {

        if (enabled) {
            // Each branch needs both the message level and a matching threshold, and anything
            // unmatched falls through to Log.v. For example, level 'i' with threshold 'v' goes to
            // Log.i, but with threshold 'e' or 'i' it goes to Log.v. A 'w' message under threshold
            // 'v' prints nothing.
            if ('e' == level
                    && ('e' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.e(appTag, msg);

            } else if ('w' == level
                    && ('w' == FileLogger.level || 'v' == FileLogger.level)) {
                // warnings are not printed

            } else if ('d' == level
                    && ('d' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.d(appTag, msg);

            } else if ('i' == level
                    && ('d' == FileLogger.level || 'v' == FileLogger.level)) {
                Log.i(appTag, msg);

            } else {
                Log.v(appTag, msg);

            }
            // The file write happens whichever Logcat branch ran, including the silent warning
            // branch.
            if (fileLogging) {
                writeToFile(String.valueOf(level), appTag, msg);
            }
        }

    }

    private static void writeToFile(String level, String appTag, String msg) {
        File dir = new File(logDir);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }
        // The file is logDir/UniqueIDLog.txt. Only msg is written, one per line; level and appTag
        // do not reach the file.
        File file = new File(logDir, "UniqueID" + fileName);
        if (!file.exists()) {

            try {
                file.createNewFile();
            } catch (Exception e) {
            }

        }
        // Append mode keeps earlier lines. Write failures, like the directory and file creation
        // failures above, are ignored.
        try (FileWriter fstream = new FileWriter(file, true);
             BufferedWriter out = new BufferedWriter(fstream)) {
            out.write(msg);
            out.newLine();
            out.close();
            fstream.close();
        } catch (IOException e) {
        }

    }

}

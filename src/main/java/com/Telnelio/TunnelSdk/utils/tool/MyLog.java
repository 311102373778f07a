/*
 * Routes tagged messages to Android's logcat and, when file logging is on, also appends each one
 * as a timestamped line to a per-day text file in an EnSDK folder on external storage. The public
 * one-letter methods all go through log, which picks the logcat call from the message level and
 * the static level setting, then calls writeToFile. The first write to a new day's file calls
 * removeFileByTime. That method lists the folder oldest first via getDirAllFile and removes
 * entries older than the day limit with deleteFile. Every setting is static and shared by all
 * callers.
 */
package com.Telnelio.TunnelSdk.utils.tool;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 文件保存日志
 */

public class MyLog {
	
	/**
	 * Master switch: when false, log does nothing at all, neither logcat nor file output.
	 */
	private static Boolean enabled = true; //是否输出log true为输出
	/**
	 * Copies the value enabled has at class initialisation only; assigning enabled later does not
	 * change this field.
	 */
	private static Boolean fileLogging = enabled; //是否输出log文件
	/**
	 * With 'v', each level reaches its own logcat call. With any other value, messages that fail
	 * the checks in log go to Log.v instead of being dropped.
	 */
	private static char level = 'v'; // 输出LOG的级别 ceiwdv
	/**
	 * Compared with the whole days elapsed in removeFileByTime. With 2, a file is deleted once its
	 * age reaches 3 days.
	 */
	private static long fileSizeLimit = 2; //日志文件保留时长 单位：天
	private static String fileName = "Log.txt";
	/**
	 * SimpleDateFormat is not thread-safe, so writeToFile formats with both shared instances only
	 * while holding the class lock.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	/**
	 * Resolved once when the class loads; every log file goes into this folder.
	 */
	private static String logDir = Environment.getExternalStorageDirectory().getPath() + "/EnSDK";
	private static String errorPrefix = "[error]-----";
	private static String infoPrefix = "[info]-----";
	public static String response = "response:-----";
	public static String request = "request:-----";
	/**
	 * Tag for the messages removeFileByTime logs about its own work.
	 */
	static String removeFile = "removeFile"; 

	/**
	 * The Object overloads call msg.toString(), so a null msg throws a NullPointerException before
	 * anything is logged.
	 */
	public static void d(String tag, Object msg) {
		log(tag, msg.toString(), 'd');
	}

	public static void d(String tag, String msg) {
		log(tag, msg, 'd');
	}

	/**
	 * 递归删除文件以及文件夹
	 *
	 * @param file
	 */
	public static void deleteFile(File file) {
		// Children are deleted before their directory, because a non-empty directory cannot be
		// deleted.
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				deleteFile(f);
			}
		} else if (file.exists()) {

		} else {
			return;
		}

		// Reached for existing files and for directories whose contents have already been handled;
		// a missing path returns earlier.
		file.delete();
	}

	/**
	 * Unlike the String overload, this one prepends errorPrefix to the text.
	 */
	public static void e(String tag, Object msg) {
		log(tag, errorPrefix + msg.toString(), 'e');
	}

	public static void e(String tag, String msg) {
		log(tag, msg, 'e');
	}

	/**
	 * 按照最后修改时间升序排序
	 *
	 * @param list
	 */
	public static void fileSortByTime(List<File> list) {
		// Orders by lastModified ascending, so the oldest entry comes first.
		Collections.sort(list, new Comparator<File>() {
			public int compare(File file, File newFile) {
				if (file.lastModified() < newFile.lastModified()) {
					return -1;
				} else {
					return 1;
				}
			}
		});
	}

	/**
	 * 获取目录下所有文件
	 *
	 * @param path
	 * @return
	 */
	public static List<File> getDirAllFile(File path) {
		List<File> list = new ArrayList<File>();

		File[] dirFiles = path.listFiles();
		// listFiles returns null when the path is not a readable directory; an empty list is
		// returned in that case.
		if (dirFiles == null) {
			return list;
		}

		for (File f : dirFiles) {
			list.add(f);
		}
		fileSortByTime(list);
		return list;
	}

	public static void i(String tag, Object msg) {
		log(tag, msg.toString(), 'i');
	}

	public static void i(String tag, String msg) {
		log(tag, msg, 'i');
	}

	private static void log(String tag, String msg, char level) {
		if (enabled) {
			// An 'e' message reaches Log.e only when the setting is 'e' or 'v'; the same rule
			// applies to 'w' and 'd'.
			if ('e' == level
					&& (('e' == MyLog.level) || ('v' == MyLog.level))) {
				Log.e(tag, msg);
			} else if ('w' == level
					&& (('w' == MyLog.level) || ('v' == MyLog.level))) {
				Log.w(tag, msg);
			} else if ('d' == level
					&& (('d' == MyLog.level) || ('v' == MyLog.level))) {
				Log.d(tag, msg);
			} else if ('i' == level
					&& (('d' == MyLog.level) || ('v' == MyLog.level))) {
				// An 'i' message reaches Log.i when the setting is 'd' or 'v'.
				Log.i(tag, msg);
			} else {
				// Any unmatched combination ends here, e.g. a 'w' message while the setting is 'e'
				// is printed with Log.v.
				Log.v(tag, msg);
			}

			// The file write ignores the level setting, so every message reaches the file while
			// fileLogging is on.
			if (fileLogging) {
				writeToFile(String.valueOf(level), tag, msg);
			}
		}
	}

	/**
	 * 根据当前时间按保留天数自动删除日志
	 *
	 * @param dirPath 文件路径
	 */
	public static void removeFileByTime(String dirPath) {
		//缓存目录
		File file = new File(dirPath);
		List<File> files = getDirAllFile(file);
		if (files.size() > 0) {
			// Formatting and then parsing with minute precision truncates both times to the
			// minute, so seconds do not affect the day count.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			//当前时间
			Date curDate = new Date(System.currentTimeMillis());
			// If parsing fails, curDate keeps the untruncated current time set just above.
			try {
				//当前时间
				curDate = sdf.parse(sdf.format(new Date(System.currentTimeMillis())));

			} catch (Exception e) {
				i(removeFile, "dataformat exeption e " + e.toString());
			}

			for (File dirFile : files) {
				i(removeFile, "getNeedRemoveFile  dirPath = " + dirFile.getName());
				try {
					//拿到的文件最后修改的日期
					Date modifiDate = sdf.parse(sdf.format(new Date(dirFile.lastModified())));
					// Integer division by 86,400,000 ms floors to whole days. A file modified 71
					// hours ago gives 2 and is kept under a limit of 2; at 72 hours it gives 3 and
					// is deleted.
					long days = (curDate.getTime() - modifiDate.getTime()) / (1000 * 60 * 60 * 24);

					if (fileSizeLimit < days) {
						deleteFile(dirFile);
					}
				} catch (Exception e) {
					i(removeFile, "dataformat exeption e " + e.toString());
				}
			}
		} else {
			i(removeFile, "getNeedRemoveFile  dirPath = " + "文件夹为空");
		}
	}


	public static void v(String tag, Object msg) {
		log(tag, infoPrefix + msg.toString(), 'v');
	}

	public static void v(String tag, String msg) {
		log(tag, msg, 'v');
	}

	public static void w(String tag, Object msg) {
		log(tag, msg.toString(), 'w');
	}

	public static void w(String tag, String msg) {
		log(tag, msg, 'w');
	}

	private static void writeToFile(String level, String tag, String msg) {

		Date now = new Date();
		String date;
		String time;
		// Guards the two shared formatters against concurrent callers.
		synchronized (MyLog.class) {
			date = dateFormat.format(now);
			time = timeFormat.format(now);
		}
		// One line per message: time, level letter, tag and text, separated by four spaces.
		String fullMessage = time + "    " + level + "    " + tag + "    " + msg;

		File dir = new File(logDir);
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception e) {

			}
		}
		// The date prefix gives one file per calendar day, named with the date followed by
		// Log.txt.
		File file = new File(logDir, date + fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
				// Old logs are pruned only when a day's file is first created, not on every write.
				removeFileByTime(logDir);
			} catch (Exception e) {

			}
		}
		try {
			// A writer is opened in append mode and closed for each line, so no file handle stays
			// open between calls.
			FileWriter filerWriter = new FileWriter(file, true);// 后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(fullMessage);
			bufWriter.newLine();
			bufWriter.close();
			filerWriter.close();
		} catch (IOException e) {
		}
	}
}

// Stand-in for the BASIC-for-Android runtime library, which no registry serves.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Files in a folder, or in the app's assets when the folder is getDirAssets().
 */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).getPath();
    }

    /**
     * The folder is always taken as a path, so an asset is never found here, unlike B4A, where
     * Exists also finds files in File.DirAssets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals(ASSETS))
            return BA.applicationContext.getAssets().open(fileName);
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        try (InputStream in = OpenInput(dirSource, fileSource);
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
    }

    /**
     * Reads a file of key=value lines; a line without "=" is skipped.
     */
    public static Map ReadMap(String dir, String fileName) throws IOException {
        Map map = new Map();
        map.Initialize();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // The line is split at its first "=", so "a=b=c" gives key "a" and value "b=c";
                // there are no escapes or comment lines, unlike B4A's ReadMap, which reads the
                // properties format.
                int equals = line.indexOf('=');
                if (equals > 0)
                    map.Put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        return map;
    }

    public static void WriteMap(String dir, String fileName, Map map) throws IOException {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, fileName)), "UTF-8")) {
            for (int i = 0; i < map.getSize(); i++)
                writer.write(map.GetKeyAt(i) + "=" + map.GetValueAt(i) + "\n");
        }
    }
}
